/*
 * Holds one loaded model's name, the expression names its model3.json declares, and the state
 * callers set on it: current expression, auto-blink flag, a parameter value and a motion value.
 * Only setExpression checks its input, against the declared set; the other setters store whatever
 * they get.
 */
package com.drabetor.jieyu.live2d;

import java.util.Set;

import app.json.LogUtil;

/**
 * One loaded Live2D model (see Live2dManager) and its live state: the expression shown, whether
 * it blinks by itself, the parameter value driven by a voice clip's volume, and the motion value.
 */
public class Live2dModel {

    private static final String TAG = "Live2dModel";

    private final String name;
    private final Set<String> expressions;
    private String expression;
    private boolean autoBlink;
    /**
     * Both floats start at 0 and are stored exactly as given, with no range check.
     */
    private float paramValue;
    private float motionValue;

    /**
     * Package-private, so within this code only Live2dManager.load creates models. The expression
     * set is kept as passed in, not copied.
     */
    Live2dModel(String name, Set<String> expressions) {
        this.name = name;
        this.expressions = expressions;
    }

    /** Shows one of the expressions the model3.json names; an unknown name is logged and ignored. */
    public void setExpression(String expressionName) {
        if (!expressions.contains(expressionName)) {
            LogUtil.info(TAG, "setExpression: model " + name + " has no expression " + expressionName);
            return;
        }
        expression = expressionName;
    }

    /** The expression shown, or null while none has been set. */
    public String getExpression() {
        return expression;
    }

    public void setAutoBlink(boolean autoBlink) {
        this.autoBlink = autoBlink;
    }

    public boolean isAutoBlink() {
        return autoBlink;
    }

    public void setParamValue(float value) {
        paramValue = value;
    }

    public float getParamValue() {
        return paramValue;
    }

    public void setMotionValue(float value) {
        motionValue = value;
    }

    public float getMotionValue() {
        return motionValue;
    }
}
