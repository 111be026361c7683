/*
 * Turns checked-in R.java files into aapt input so that resource ids stay fixed, or checks aapt's
 * output against those files. main parses R.java fields into type/name keys with readR. It scans
 * resource directories with collectDefined for the names that are actually defined. It writes one
 * public entry per id that is both in R.java and defined, and every id into ids.xml. check reads
 * aapt's generated R.java with the same readR and compares it key by key with each checked-in
 * R.java.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step (run by aapt.sh with the JDK's source launcher): writes values/public.xml and values/ids.xml from the
 * checked-in R.java files, so that aapt gives every resource the id that R.java holds.
 * Usage: java PublicXml.java OUT_DIR R.java... -- RES_DIR...
 * Resources named in R.java but defined in no RES_DIR are left out (aapt refuses public symbols it cannot find).
 * aapt v1 insists that attr is type 0x01, which AAPT2 gave to anim: attr and anim swap their type byte, and R.java
 * holds the swapped values. "check OUT_DIR/R.java R.java..." compares aapt's R with the checked-in ones.
 */
public class PublicXml {
    /**
     * Matches one int field per line, such as "int app_name=0x7f010000;"; the value may be hex or
     * a signed decimal.
     */
    private static final Pattern FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");
    /**
     * Any class line other than R's own sets the current type, so fields under "class string {"
     * are keyed string/....
     */
    private static final Pattern CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
    private static final Pattern VALUE = Pattern.compile(
            "<(string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|attr|item|drawable|fraction)\\b([^>]*)>");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    private static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        // check takes its own argument layout: args[1] is aapt's R.java and the rest are
        // checked-in ones.
        if (args[0].equals("check")) {
            check(args);
            return;
        }
        Path out = Path.of(args[0]);
        List<Path> rFiles = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        boolean res = false;
        // Everything after "--" is a resource directory; everything before it, after OUT_DIR, is
        // an R.java file.
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("--")) res = true;
            else (res ? resDirs : rFiles).add(Path.of(args[i]));
        }
        Map<String, Long> ids = new LinkedHashMap<>();
        // A key found in several R.java files takes its value from the last one but keeps the
        // place of its first appearance in the LinkedHashMap.
        for (Path r : rFiles) ids.putAll(readR(r));
        Map<String, String> defined = new LinkedHashMap<>();
        // A resource directory that does not exist is skipped rather than failing the build.
        for (Path dir : resDirs) if (Files.isDirectory(dir)) collectDefined(dir, defined);

        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Long> e : ids.entrySet()) {
            // Keys are "type/name", so the text before the first slash is the type.
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            String name = e.getKey().substring(type.length() + 1);
            if (type.equals("styleable")) continue;
            // ids need no other definition: ids.xml declares each one, so aapt can find it and the
            // public entry below is accepted.
            if (type.equals("id")) {
                idXml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            } else if (defined.containsKey(e.getKey())) {
                // R.java names use underscores where resource names may use dots, and defined maps
                // back, e.g. style/Theme_App gives the name Theme.App.
                name = defined.get(e.getKey());
            } else {
                continue;
            }
            // %08x pads the id to eight hex digits, so a small value like 0x1 is written as
            // 0x00000001.
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, e.getValue()));
        }
        Files.createDirectories(out);
        Files.writeString(out.resolve("public.xml"), pub.append("</resources>\n"));
        Files.writeString(out.resolve("ids.xml"), idXml.append("</resources>\n"));
    }

    /** type/name to value for every int field of R.java's nested classes; styleable indexes are skipped. */
    static Map<String, Long> readR(Path file) throws IOException {
        Map<String, Long> ids = new LinkedHashMap<>();
        String type = null;
        for (String line : Files.readAllLines(file)) {
            Matcher c = CLASS.matcher(line);
            if (c.find() && !c.group(1).equals("R")) type = c.group(1);
            Matcher f = FIELD.matcher(line);
            if (type != null && f.find() && !type.equals("styleable")) {
                String v = f.group(2);
                // Decimal values are signed 32-bit ints; masking with 0xffffffff reads them
                // unsigned, so -1 becomes 0xffffffff, the same as its hex form.
                ids.put(type + "/" + f.group(1), v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v) & 0xffffffffL);
            }
        }
        return ids;
    }

    static void collectDefined(Path dir, Map<String, String> defined) throws IOException {
        try (Stream<Path> sub = Files.list(dir)) {
            for (Path d : (Iterable<Path>) sub::iterator) {
                // The type is the folder name up to the first dash, so drawable-xhdpi and
                // values-zh give drawable and values.
                String type = d.getFileName().toString().split("-")[0];
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        String file = f.getFileName().toString();
                        if (!type.equals("values")) {
                            // Files outside values define one resource named by the file name up
                            // to its first dot, so icon.9.png defines icon.
                            String name = file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.'));
                            defined.put(type + "/" + name, name);
                            continue;
                        }
                        Matcher m = VALUE.matcher(Files.readString(f));
                        while (m.find()) {
                            Matcher n = NAME.matcher(m.group(2));
                            if (!n.find()) continue;
                            String t = m.group(1);
                            // Values written as <item> carry their type in a type attribute; items
                            // without one, like those inside a style, are skipped.
                            if (t.equals("item")) {
                                Matcher ty = TYPE.matcher(m.group(2));
                                if (!ty.find()) continue;
                                t = ty.group(1);
                            }
                            if (t.endsWith("-array")) t = "array";
                            // The key uses underscores as R.java does, while the value keeps the
                            // dotted name for public.xml. A later directory overwrites an earlier
                            // one for the same key.
                            defined.put(t + "/" + n.group(1).replace('.', '_'), n.group(1));
                        }
                    }
                }
            }
        }
    }

    /** Fails the build where aapt gave a resource another id than the checked-in R.java holds. */
    static void check(String[] args) throws IOException {
        Map<String, Long> generated = readR(Path.of(args[1]));
        List<String> drift = new ArrayList<>();
        for (int i = 2; i < args.length; i++) {
            for (Map.Entry<String, Long> e : readR(Path.of(args[i])).entrySet()) {
                Long g = generated.get(e.getKey());
                // Only keys present in both files are compared; a resource missing from either
                // side is not reported.
                if (g != null && !g.equals(e.getValue())) {
                    drift.add(String.format("%s: R.java 0x%08x, aapt 0x%08x (%s)", e.getKey(), e.getValue(), g, args[i]));
                }
            }
        }
        if (!drift.isEmpty()) {
            drift.forEach(System.err::println);
            // All differences are printed before the non-zero exit, so one run lists every drifted
            // id.
            System.exit(1);
        }
    }
}
