package app.scan.engine;

import app.res.StyleableIds;

import android.content.res.TypedArray;

public class EngineLoader {

    //создаёт движок по имени класса из атрибутов, иначе движок по умолчанию
    public EngineLoader(TypedArray attributes){

        String className=attributes.getString(StyleableIds.engineClass);

        // Any failure gives the default engine: a missing or unknown class name, no public no-arg
        // constructor, or a class that is not a ScanEngine.
        try {

            engine=(ScanEngine)Class.forName(className).newInstance();

        } catch (Exception e) {

            engine=new DefaultScanEngine();

        } // try

    } /// EngineLoader

    public ScanEngine getEngine(){ return engine; }

    private ScanEngine engine=null;

} /// EngineLoader
