// Stand-in for the outside open SDK (com.cyvaza.opensdk): its config, holding the config class.
package com.cyvaza.opensdk;

public final class SdkConfig {

    final Class<?> configClass;

    private SdkConfig(Class<?> configClass) {
        this.configClass = configClass;
    }

    public static final class Builder {
        private Class<?> configClass;

        public Builder setConfigClass(Class<?> configClass) {
            this.configClass = configClass;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(configClass);
        }
    }
}
