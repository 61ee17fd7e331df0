/*
 * Holds load options (priority, transformation, decoder and quality) that are exposed only through
 * getters. The constructor is package-private, so callers outside the package use the nested
 * Builder. A builder starts from defaults or is seeded from an existing request with fromRequest,
 * is changed with chained setters, and build turns it into a new request.
 */
package app.request;

public final class LoadRequest {
    private final Priority priority;
    private final AppModule transformation;
    private Decoder decoder;
    private final int quality;

    LoadRequest(Priority priority, AppModule transformation,
                Decoder decoder, int quality) {
        this.priority = priority;
        this.transformation = transformation;
        this.decoder = decoder;
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    public Priority getPriority() {
        return priority;
    }

    public Decoder getDecoder() {
        return decoder;
    }

    public AppModule getTransformation() {
        return transformation;
    }

    /**
     * Each setter returns this same builder so calls chain. Every build call creates a separate
     * request from the values held at that moment.
     */
    public static final class Builder {
        private Priority priority;
        private Decoder decoder;
        /**
         * A fresh builder has quality 0, no transformation and no decoder, and its constructor
         * sets Priority.DEFAULT.
         */
        private int quality = 0;
        private AppModule transformation = null;

        public Builder() {
            priority = Priority.DEFAULT;
        }

        /**
         * Copies a request so only some fields change: fromRequest(r).setQuality(80).build() keeps
         * r's priority, transformation and decoder.
         */
        public static Builder fromRequest(LoadRequest loadRequest) {
            return new Builder(loadRequest);
        }

        public LoadRequest build() {
            return new LoadRequest(priority, transformation, decoder, quality);
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setDecoder(Decoder decoder) {
            this.decoder = decoder;
            return this;
        }

        public Builder setTransformation(AppModule transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * Copies priority, transformation, decoder and quality from the source request.
         */
        private Builder(LoadRequest request) {
            priority = request.getPriority();
            transformation = request.getTransformation();
            decoder = request.getDecoder();
            quality = request.getQuality();
        }
    }
}
