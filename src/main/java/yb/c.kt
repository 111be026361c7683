package yb

/**
 * A frame cache, made empty.
 */
class c
