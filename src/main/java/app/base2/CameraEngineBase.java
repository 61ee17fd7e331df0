package app.base2;

import Y6.Logger;

public abstract class CameraEngineBase extends CameraEngine {

    /**
     * Every subclass shares this one logger, tagged with this class's simple name.
     */
    protected static final Logger logger = Logger.create(CameraEngineBase.class.getSimpleName());

    public CameraEngineBase(com.otaliastudios.cameraview.a_2.a_3 result, Callback callback) {
        super(result, callback);
    }
}
