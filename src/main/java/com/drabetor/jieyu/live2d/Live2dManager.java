/*
 * Finds and loads Live2D models from folders under the app's files directory, and keeps the loaded
 * models in a list. checkModelDir and getDefaultModel decide what can be loaded by looking for a
 * *.model3.json in a folder. load empties the list, reads that file, collects the expression names
 * listed under FileReferences.Expressions, and stores one Live2dModel. Callers then read that
 * model back with getModel(0), through the single instance from getInstance.
 */
package com.drabetor.jieyu.live2d;

import com.landerex.framework.utils.context.ActivityHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.json.LogUtil;

/**
 * Keeps the Live2D models that are loaded. Models live in files/live2d_models/&lt;name&gt;, one folder
 * each (the name is the character id; ModelManager unzips them there), described by the folder's
 * *.model3.json. The renderer (live2d.Live2dRenderer) draws no model on this host; a loaded model
 * keeps its state (expression, blink, parameter values) here.
 */
public class Live2dManager {

    private static final String TAG = "Live2dManager";

    private static final String MODELS_DIR = "live2d_models";

    private static final String MODEL_JSON_SUFFIX = ".model3.json";

    private static Live2dManager instance;

    private final List<Live2dModel> models = new ArrayList<>();

    /**
     * The instance is created on first call. The method is synchronized so two first calls on
     * different threads cannot each create one.
     */
    public static synchronized Live2dManager getInstance() {
        if (instance == null) {
            instance = new Live2dManager();
        }
        return instance;
    }

    /**
     * This is resolved again on every call from the application held by ActivityHolder, so that
     * application must be set before any model lookup.
     */
    private File modelsDir() {
        return new File(ActivityHolder.INSTANCE.getMApp().getFilesDir(), MODELS_DIR);
    }

    /** The folder's *.model3.json, or null when the folder has none. */
    private static File findModelJson(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        // Sorting makes the choice stable when a folder holds several model3.json files: the first
        // path in File order wins, e.g. a.model3.json before b.model3.json.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(MODEL_JSON_SUFFIX)) {
                return file;
            }
        }
        return null;
    }

    /** Whether the model's folder is there with its model3.json, so the model can be loaded. */
    public boolean checkModelDir(String name) {
        File dir = new File(modelsDir(), name);
        return dir.isDirectory() && findModelJson(dir) != null;
    }

    /** The first model (by folder name) that can be loaded, or "" when there is none. */
    public String getDefaultModel() {
        // list() gives null when the folder is missing or unreadable, and that case is treated
        // like an empty folder.
        String[] names = modelsDir().list();
        if (names == null) {
            return "";
        }
        Arrays.sort(names);
        for (String name : names) {
            if (checkModelDir(name)) {
                return name;
            }
        }
        return "";
    }

    /**
     * Loads the model as model 0, replacing whatever was loaded. A model whose model3.json cannot
     * be read is not loaded (logged).
     */
    public void load(String name) {
        // Release runs before the lookup. A load that fails therefore leaves nothing loaded, not
        // the previous model, and getModel(0) then throws.
        release();
        File dir = new File(modelsDir(), name);
        File modelJson = findModelJson(dir);
        if (modelJson == null) {
            LogUtil.info(TAG, "load: no model3.json in " + dir);
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(modelJson.toPath()), StandardCharsets.UTF_8));
            // A LinkedHashSet keeps the expressions in file order and keeps only one copy of a
            // repeated Name.
            Set<String> expressions = new LinkedHashSet<>();
            JSONObject references = json.optJSONObject("FileReferences");
            JSONArray list = references == null ? null : references.optJSONArray("Expressions");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject expression = list.optJSONObject(i);
                    // Entries that are not objects or have no Name are skipped, so a model with no
                    // usable expressions still loads with an empty set.
                    if (expression != null && expression.has("Name")) {
                        expressions.add(expression.getString("Name"));
                    }
                }
            }
            models.add(new Live2dModel(name, expressions));
            LogUtil.info(TAG, "load: " + name + " expressions " + expressions);
        } catch (Exception e) {
            // A read error and malformed JSON both end here, with the list left empty.
            LogUtil.info(TAG, "load: cannot read " + modelJson + ": " + e);
        }
    }

    /** Drops every loaded model. */
    public void release() {
        models.clear();
    }

    /** The loaded model at the index; it must be loaded (IndexOutOfBoundsException otherwise). */
    public Live2dModel getModel(int index) {
        return models.get(index);
    }
}
