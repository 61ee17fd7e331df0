package app.scan.engine;

/**
 * The engine EngineLoader uses when the configured class can't be created.
 */
public final class DefaultScanEngine extends AbstractScanEngine {

    //двигатель сканирования по умолчанию

    //получить текст результата
    @Override
    public String getResultText(){ return buildResultText(); }


} /// DefaultScanEngine
