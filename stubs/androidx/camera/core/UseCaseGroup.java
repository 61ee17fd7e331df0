// Stand-in for CameraX (androidx.camera:camera-core) UseCaseGroup, which the registry does not serve.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UseCaseGroup {
    private final List<UseCase> useCases;

    private UseCaseGroup(List<UseCase> useCases) {
        this.useCases = Collections.unmodifiableList(new ArrayList<>(useCases));
    }

    public List<UseCase> getUseCases() {
        return useCases;
    }

    /**
     * Unlike the CameraX builder, this one has no view port or effects.
     */
    public static final class Builder {
        private final List<UseCase> useCases = new ArrayList<>();

        public Builder addUseCase(UseCase useCase) {
            useCases.add(useCase);
            return this;
        }

        public UseCaseGroup build() {
            return new UseCaseGroup(useCases);
        }
    }
}
