/* Stand-in for the Live2D Cubism renderer glue (live2d.Live2dController): Cubism's native core cannot load on the JVM.
 * It keeps the attached activity and the paused state; touches move no model, since none is drawn. */
package live2d;

import android.app.Activity;

public class Live2dController {
    private static Live2dController instance;

    private Activity activity;
    private boolean paused;

    public static synchronized Live2dController getInstance() {
        if (instance == null) {
            instance = new Live2dController();
        }
        return instance;
    }

    /** Binds the controller to the activity that shows the model; a null activity is ignored. */
    public void attach(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        this.paused = false;
    }

    public void detach() {
        activity = null;
    }

    public void pause() {
        paused = true;
    }

    /** Start of a touch at view coordinates (x, y); there is no model to look at it. */
    public void touchDown(float x, float y) {
    }

    /** End of a touch at view coordinates (x, y); there is no model to react to it. */
    public void touchUp(float x, float y) {
    }

    /** A touch moved to view coordinates (x, y); there is no model to follow it. */
    public void touchMove(float x, float y) {
    }
}
