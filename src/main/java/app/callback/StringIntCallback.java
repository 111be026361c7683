/*
 * Fixes Callback's type parameters so success carries a String and failure an Integer.
 */
package app.callback;

public interface StringIntCallback extends Callback<String, Integer> {
}
