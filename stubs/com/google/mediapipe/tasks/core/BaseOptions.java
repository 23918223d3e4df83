// Stand-in for MediaPipe's com.google.mediapipe.tasks.core.BaseOptions (MediaPipe is not served
// here): the options a task is made with. The model file must be named, as the library requires;
// the stand-in tasks load no model and run on no delegate.
package com.google.mediapipe.tasks.core;

public final class BaseOptions {

    public static final class Builder {
        private String modelAssetPath;

        private Builder() {
        }

        public Builder setModelAssetPath(String modelAssetPath) {
            this.modelAssetPath = modelAssetPath;
            return this;
        }

        public Builder setDelegate(Delegate delegate) {
            return this;
        }

        public BaseOptions build() {
            if (modelAssetPath == null) {
                throw new IllegalArgumentException("Please specify the model asset path.");
            }
            return new BaseOptions();
        }
    }

    private BaseOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }
}
