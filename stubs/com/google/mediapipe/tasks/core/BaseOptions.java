// Stand-in for MediaPipe's com.google.mediapipe.tasks.core.BaseOptions (MediaPipe is not served
// here): the model file and the delegate a task is made with.
package com.google.mediapipe.tasks.core;

public final class BaseOptions {

    public static final class Builder {
        private String modelAssetPath;
        private Delegate delegate = Delegate.CPU;

        private Builder() {
        }

        public Builder setModelAssetPath(String modelAssetPath) {
            this.modelAssetPath = modelAssetPath;
            return this;
        }

        public Builder setDelegate(Delegate delegate) {
            this.delegate = delegate;
            return this;
        }

        public BaseOptions build() {
            if (modelAssetPath == null) {
                throw new IllegalArgumentException("Please specify the model asset path.");
            }
            return new BaseOptions(modelAssetPath, delegate);
        }
    }

    private final String modelAssetPath;
    private final Delegate delegate;

    private BaseOptions(String modelAssetPath, Delegate delegate) {
        this.modelAssetPath = modelAssetPath;
        this.delegate = delegate;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String modelAssetPath() {
        return modelAssetPath;
    }

    public Delegate delegate() {
        return delegate;
    }
}
