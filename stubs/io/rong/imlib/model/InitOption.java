/* Stand-in for RongCloud IMLib's io.rong.imlib.model.InitOption (init options; the app uses the defaults). */
package io.rong.imlib.model;

public class InitOption {
    private InitOption() {
    }

    public static class Builder {
        public Builder() {
        }

        public InitOption build() {
            return new InitOption();
        }
    }
}
