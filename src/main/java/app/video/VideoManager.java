/*
 * Builds videos on disk by running FFmpeg commands: clips with their transitions, optional beat
 * alignment, overlays, inserts and an audio track are combined into one file, and then a
 * first-frame preview is extracted. A public call such as combineVideos or loadSpecialVideo first
 * sets the shared workDir, tempPath and outputPath fields. Preparation then runs through
 * asyncManager in the background, and the command build and run are posted back to the main
 * thread. Each step's success callback starts the next step: combine, then preview, then renaming
 * the temp file to its final path. Progress, completion, errors and cancellation reach whichever
 * ProgressListener is set at the moment each callback fires.
 */
package app.video;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.ffmpeg.FFmpegCallback;
import app.ffmpeg.FFmpegExecutor;
import app.ffmpeg.FfmpegCommandBuilder;
import app.ffmpeg.MediaProbe;
import app.ffmpeg.Statistics;
import app.ffmpeg.TransitionType;

import app.input.LoggerUtils;
import app.input.MediaFileManager;

import app.mediaset2.TaskRunner;

import app.svg.export.Logger;

import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.DoubleRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.net.Uri;

import com.google.gson.Gson;
import com.brinedex.data.models.video.BeatModel;
import com.brinedex.data.models.video.VideoInsertAsset;
import com.brinedex.data.models.video.VideoOverlayAsset;
import com.brinedex.misc.extensions.StringExtensionsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class VideoManager {
    /**
     * Resolves every working path and does file renames and deletes; every path in this class goes
     * through it.
     */
    private final MediaFileManager fileUtils;
    private final LoggerUtils loggerUtils;
    private final TaskRunner asyncManager;
    /**
     * Final video path; reassigned to the value renameFile returns once the preview is made, and
     * that value is what onComplete receives.
     */
    private String outputPath;
    /**
     * Directory of the current job; the preview image is written here and clearTempFiles scans it,
     * so it stays null until a job has been started.
     */
    private File workDir;
    /**
     * File each FFmpeg command writes into; it is deleted on failure or cancel and renamed to
     * outputPath on success.
     */
    private String tempPath;
    /**
     * Read fresh inside each callback instead of captured, so a listener removed mid-run gets no
     * further events.
     */
    private ProgressListener progressListener;
    public static final Companion Companion = new Companion();

    @Inject
    public VideoManager(MediaFileManager fileUtils, LoggerUtils loggerUtils, TaskRunner asyncManager) {
        this.fileUtils = fileUtils;
        this.loggerUtils = loggerUtils;
        this.asyncManager = asyncManager;
        this.tempPath = "";
        this.outputPath = "";
    }

    /**
     * Final step of a job: once the preview frame exists, the temp video is moved to outputPath,
     * and only then is the listener told the output path.
     */
    private void createPreview(int[] dimensions) {
        makePreview(dimensions, () -> {
            outputPath = fileUtils.renameFile(tempPath, outputPath);
            ProgressListener listener = progressListener;
            if (listener != null) {
                listener.onComplete(outputPath);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The ObjectRef holders let the lambdas below write results back; they start as empty lists so
     * that with no inserts or overlays the later code gets empty input.
     */
    private void prepareCombineParams(ConcatVideoParams concatVideoParams) {
        ObjectRef<List> listOfOverlays = new ObjectRef<>();
        listOfOverlays.element = CollectionsKt.emptyList();
        ObjectRef<List> listOfInserts = new ObjectRef<>();
        listOfInserts.element = CollectionsKt.emptyList();
        ObjectRef<List> insertsDuration = new ObjectRef<>();
        insertsDuration.element = CollectionsKt.emptyList();
        asyncManager.execute(() -> {
            // Inserts are prepared first because their durations are an input to prepareVideos;
            // prepareInserts invokes its callback before it returns, so insertsDuration is filled
            // by the time it is read below.
            if (!concatVideoParams.getInsertAssets().isEmpty()) {
                listOfInserts.element = prepareInserts(concatVideoParams.getInsertAssets(), durations -> {
                    insertsDuration.element = durations;
                    return Unit.INSTANCE;
                });
            }
            DoubleRef resultDuration = new DoubleRef();
            // prepareVideos reports the total length through the callback; overlays need that
            // value, so they have to be prepared after it.
            Set setOfVideos = prepareVideos(concatVideoParams.getBeatSync(), concatVideoParams.getBeats(),
                    concatVideoParams.getMapOfVideos(), insertsDuration.element, duration -> {
                        resultDuration.element = duration;
                        return Unit.INSTANCE;
                    });
            if (!concatVideoParams.getOverlayAssets().isEmpty()) {
                listOfOverlays.element = prepareOverlays(concatVideoParams.getOverlayAssets(), resultDuration.element);
            }
            Logger.debugf("VideoManager setOfVideo = " + setOfVideos);
            FfmpegCommandBuilder.CrossFadeParams crossfadeParams = new FfmpegCommandBuilder.CrossFadeParams(setOfVideos,
                    1.0, CollectionsKt.toIntArray(concatVideoParams.getScaleDimension()), 1.0F, 1.0F, 3.0F,
                    listOfOverlays.element, listOfInserts.element, resultDuration.element,
                    concatVideoParams.getAudioPath(), tempPath);
            loggerUtils.log("VideoManager", "prepareCombineParams videoSize = " + concatVideoParams.getScaleDimension()
                    + " dimension and need scale = " + concatVideoParams.getNeedScale());
            loggerUtils.log("VideoManager", "prepareCombineParams crossfadeParams = " + crossfadeParams);
            // The command is built and started on the main thread, after all file lookups and
            // probing have finished in the background.
            asyncManager.postToMain(() -> {
                combine(crossfadeParams, concatVideoParams.getBeatSync());
                return Unit.INSTANCE;
            });
        });
    }

    /**
     * Lays each clip on a timeline and shortens it so it ends on a beat; returns the ordered
     * VideoParams set and the timeline end. Example with clips 4.0, 4.0, 3.0 (first two not FADE)
     * and beats 1.5, 3.5, 6.0, 9.0, 12.0: the total is 11, so 12.0 is dropped. Clip 1 ends at 4,
     * the last beat in (0,4] is 3.5, so its effective length is 3.5. Clip 2 starts at 3.5 and runs
     * to 7.5, and the beat 6.0 trims it to 2.5. Clip 3 is last, starts at 6.0 and is kept whole,
     * so the end is 9.0.
     */
    private Pair computeBeatSyncedVideos(List beats, Map mapOfVideos) {
        double totalDuration = 0.0;
        for (Pair video : (Collection<Pair>) mapOfVideos.values()) {
            double duration = ((Number) video.getFirst()).doubleValue();
            if (duration > 1.0) {
                duration -= 0.0;
            }
            totalDuration += duration;
        }
        Set setOfVideos = new LinkedHashSet<>();
        Iterable orderedBeats = (Iterable) CollectionsKt.filterNotNull((Iterable) beats);
        ArrayList filteredBeats = new ArrayList<>();
        for (Object beat : orderedBeats) {
            // Beats past the summed clip length can never be reached, so they are dropped up
            // front.
            if (((Number) beat).doubleValue() <= totalDuration) {
                filteredBeats.add(beat);
            }
        }
        Logger.debugf("VideoManager filteredBeats = " + filteredBeats);
        Set keys = mapOfVideos.keySet();
        // Beat snapping is skipped for the last clip, which always plays to its full length.
        int lastIndex = mapOfVideos.size() - 1;
        double currentEnd = 0.0;
        double lastBeat = 0.0;
        int index = 0;
        // The nth value is paired with the nth key through elementAt below, so this relies on
        // keySet and values iterating in the same order, as they do for the JDK maps.
        for (Object item : mapOfVideos.values()) {
            Pair video = (Pair) item;
            double duration = ((Number) video.getFirst()).doubleValue();
            if (duration > 1.0) {
                duration -= 0.0;
            }
            TransitionType transitionType = TransitionType.Companion.fromValue((String) video.getSecond());
            // A clip starts where the previous one ended after beat snapping, so trimming one clip
            // shifts every later clip earlier.
            double start = index != 0 ? currentEnd : 0.0;
            double effectiveDuration;
            if (transitionType != TransitionType.FADE && index != lastIndex) {
                if (duration > 1.0) {
                    currentEnd += duration;
                    // beats inside the time span of this video
                    Collection beatsInRange = new ArrayList<>();
                    Iterator iterator = filteredBeats.iterator();
                    while (iterator.hasNext()) {
                        Object beat = iterator.next();
                        double beatTime = ((Number) beat).doubleValue();
                        if (beatTime > lastBeat && beatTime <= currentEnd) {
                            beatsInRange.add(beat);
                        }
                    }
                    Double beatEnd = (Double) CollectionsKt.lastOrNull(beatsInRange);
                    if (beatEnd != null) {
                        lastBeat = beatEnd;
                        // Cuts the clip back from the unsnapped end to the beat. For example, with
                        // an end of 7.5 and a beat at 6.0, a 4.0 clip becomes 2.5.
                        effectiveDuration = duration - (currentEnd - beatEnd);
                        currentEnd = beatEnd;
                    } else {
                        effectiveDuration = duration;
                    }
                } else {
                    // Clips of 1 second or less are never snapped; the beat cursor and the end
                    // both advance by the full length.
                    lastBeat += duration;
                    currentEnd += duration;
                    effectiveDuration = duration;
                }
            } else {
                // A FADE clip that is not last advances the timeline by its length minus the
                // overlap: 1 second, or half the clip when it is 1 second or shorter. A 4.0 clip
                // advances 3.0 and a 0.8 clip advances 0.4. The last clip advances by its full
                // length.
                lastBeat = currentEnd + (index == lastIndex ? duration
                        : duration - (duration <= 1.0 ? duration / 2.0 : 1.0));
                currentEnd = lastBeat;
                effectiveDuration = duration;
            }
            setOfVideos.add(new FfmpegCommandBuilder.VideoParams((String) CollectionsKt.elementAt(keys, index), start,
                    duration, effectiveDuration, TransitionType.Companion.fromValue((String) video.getSecond())));
            index++;
        }
        return TuplesKt.to(setOfVideos, currentEnd);
    }

    // logs the output in chunks of at most 4000 characters, split at a line break where possible
    private void logFfmpegOutput(String output) {
        // Runs at least once, so an empty output still produces one log line.
        do {
            if (output.length() <= 4000) {
                loggerUtils.log("VideoManager", "combine video failed() mobile-ffmpeg  = " + output);
                output = "";
            } else {
                String chunk = output.substring(0, 4000);
                int newLineIndex = StringsKt.indexOf(chunk, '\n', 0, false);
                // No line break, or one at index 0, means there is no usable split point, so the
                // chunk is cut at exactly 4000 characters.
                if (newLineIndex <= 0) {
                    loggerUtils.log("VideoManager", "combine video failed() mobile-ffmpeg  = " + output.substring(0, 4000));
                    output = output.substring(4000);
                } else {
                    loggerUtils.log("VideoManager",
                            "combine video failed() mobile-ffmpeg  = " + output.substring(0, newLineIndex));
                    output = output.substring(newLineIndex);
                }
            }
        } while (output.length() > 0);
    }

    /**
     * Grabs the frame at time zero of the temp video and scales it to the given dimensions. A
     * duration of 0.0 and null params are passed because this run has no progress length and no
     * combine settings to log.
     */
    private void makePreview(int[] dimensions, Function0<Unit> onComplete) {
        File file = new File(workDir, "preview.jpg");
        String absolutePath = file.getAbsolutePath();
        String[] command = FfmpegCommandBuilder.INSTANCE.extractFrame(tempPath, "00:00:00", absolutePath,
                dimensions);
        runFfmpegCommand(command, 0.0, onComplete, null, String.join("\n", command));
    }

    /**
     * Picks the command builder. With beat sync on, the fades variant is always used. Otherwise,
     * with no intro and outro lists, one clip is only muxed with the audio and several clips get a
     * plain crossfade set. With either list present, the full crossfade builder runs. Each builder
     * returns the argument array paired with the expected output length, and that length is handed
     * to the executor for progress.
     */
    private void combine(FfmpegCommandBuilder.CrossFadeParams crossfadeParams, boolean beatSync) {
        Pair command;
        if (beatSync) {
            command = FfmpegCommandBuilder.INSTANCE.createCrossFadeVideoWithFades(crossfadeParams);
        } else if (crossfadeParams.getListOfIntro().isEmpty() && crossfadeParams.getListOfOutro().isEmpty()) {
            if (crossfadeParams.getSetOfVideos().size() == 1) {
                command = FfmpegCommandBuilder.INSTANCE.buildVideoWithAudio(
                        ((FfmpegCommandBuilder.VideoParams) CollectionsKt.first(crossfadeParams.getSetOfVideos())).getPath(),
                        crossfadeParams.getVideoSize(), crossfadeParams.getOutputVideoPath(),
                        crossfadeParams.getAudioPath());
            } else {
                Logger.debugf("callQuery crossFadeParams.mapOfVideos = " + crossfadeParams.getSetOfVideos());
                command = FfmpegCommandBuilder.INSTANCE.createCrossFadeSet(crossfadeParams.getSetOfVideos(),
                        crossfadeParams.getCrossFadeDuration(), crossfadeParams.getVideoSize(),
                        crossfadeParams.getOutputVideoPath(), crossfadeParams.getAudioPath());
            }
        } else {
            command = FfmpegCommandBuilder.INSTANCE.createCrossFadeVideo(crossfadeParams);
        }
        String[] commandLines = (String[]) command.getFirst();
        Logger.debugf("<<<<<<<<result operation >>>>>>>>>>>");
        Logger.debugf(String.join("\n", commandLines));
        // On success the listener sees 100 before the preview run starts; onComplete comes only
        // after the preview and the rename.
        runFfmpegCommand(commandLines, ((Number) command.getSecond()).doubleValue(), () -> {
            ProgressListener listener = progressListener;
            if (listener != null) {
                listener.onProgress(100);
            }
            createPreview(crossfadeParams.getVideoSize());
            return Unit.INSTANCE;
        }, crossfadeParams, String.join("\n", commandLines));
    }

    /**
     * Shared runner for the combine and preview commands. crossfadeParams is only used to choose
     * which log message to write, and commandText is logged as is on failure or cancel.
     */
    private void runFfmpegCommand(String[] command, double duration, Function0<Unit> onComplete,
            FfmpegCommandBuilder.CrossFadeParams crossfadeParams, String commandText) {
        FFmpegExecutor.INSTANCE.executeSync(command, new FFmpegCallback() {
            @Override
            public void onSuccess() {
                onComplete.invoke();
            }

            @Override
            public void onFailure(String buffer) {
                if (crossfadeParams == null) {
                    loggerUtils.log("VideoManager", "combine video failed() callback");
                } else {
                    loggerUtils.log("VideoManager", "combine video failed() " + String.valueOf(crossfadeParams));
                }
                loggerUtils.log("VideoManager", "combine video failed() with command \n " + commandText);
                // The partial temp output is removed before the listener hears onError, so a
                // listener does not find a half-written file at tempPath.
                fileUtils.deleteFile(tempPath);
                logFfmpegOutput(buffer);
                ProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onProgress(int progress) {
                ProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void cancel() {
                ProgressListener listener = progressListener;
                // Unlike the failure path, the listener is told before the temp file is deleted.
                if (listener != null) {
                    listener.onCancel();
                }
                fileUtils.deleteFile(tempPath);
                if (crossfadeParams == null) {
                    loggerUtils.log("VideoManager", "combine video cancel() callback");
                } else {
                    loggerUtils.log("VideoManager", "combine video cancel() " + String.valueOf(crossfadeParams));
                }
                loggerUtils.log("VideoManager", "combine video cancel() with command \n " + commandText);
            }

            @Override
            public void onStatistics(Statistics statistics) {
                FFmpegCallback.DefaultImpls.onStatistics(this, statistics);
            }
        }, duration);
    }

    /**
     * Runs on the background thread. Any read or parse failure yields an empty BeatModel instead
     * of an error, and the callback is always posted to the main thread from the finally block.
     */
    private void loadBeatModel(File beatFile, Function1 callback) {
        ObjectRef<BeatModel> beatModel = new ObjectRef<>();
        try {
            String json;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(beatFile), Charsets.UTF_8), 8192)) {
                json = TextStreamsKt.readText(reader);
            }
            beatModel.element = new Gson().fromJson(json, BeatModel.class);
        } catch (IOException e) {
            loggerUtils.log("VideoManager", "Json not found ex = " + e.getLocalizedMessage());
            beatModel.element = new BeatModel();
        } catch (Exception e) {
            loggerUtils.log("VideoManager", "Problem with json ex = " + e.getLocalizedMessage());
            beatModel.element = new BeatModel();
        } finally {
            asyncManager.postToMain(() -> {
                BeatModel result = beatModel.element;
                // Gson returns null for an empty file, and in that case the callback is not
                // invoked at all.
                if (result != null) {
                    callback.invoke(result);
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Returns one pair of absolute path and length in seconds per insert, in input order, and
     * hands the same lengths, as floats, to onDurations. A missing duration counts as 0 in both
     * lists.
     */
    private List prepareInserts(List insertAssets, Function1<List, Unit> onDurations) {
        List durations = new ArrayList<>();
        ArrayList inserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(insertAssets, 10));
        for (VideoInsertAsset asset : (Iterable<VideoInsertAsset>) insertAssets) {
            Pair fileParts = StringExtensionsKt.parseImageName(asset.getCustomFileUrl());
            File file = fileUtils.getVideosFileWithSuffix((String) fileParts.getFirst(), "", (String) fileParts.getSecond());
            Integer duration = asset.getDuration();
            float insertDuration = 0.0F;
            durations.add(Float.valueOf(duration != null ? duration.intValue() : 0.0F));
            String absolutePath = file.getAbsolutePath();
            Integer assetDuration = asset.getDuration();
            if (assetDuration != null) {
                insertDuration = assetDuration.intValue();
            }
            inserts.add(TuplesKt.to(absolutePath, insertDuration));
        }
        onDurations.invoke(durations);
        return inserts;
    }

    /**
     * Turns overlay assets into triples of absolute path, start offset and length. Overlays whose
     * offset is at or past the video's end are dropped, and a missing offset or duration counts as
     * 0.
     */
    private List prepareOverlays(List overlayAssets, double videoDuration) {
        ArrayList visibleOverlays = new ArrayList<>();
        for (Object item : (Iterable) overlayAssets) {
            float start = 0.0F;
            Integer offset = ((VideoOverlayAsset) item).getOffset();
            if (offset != null) {
                start = offset.intValue();
            }
            if (start < videoDuration) {
                visibleOverlays.add(item);
            }
        }
        ArrayList overlays = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleOverlays, 10));
        int index = 0;
        for (Object item : visibleOverlays) {
            VideoOverlayAsset asset = (VideoOverlayAsset) item;
            Integer offset = asset.getOffset();
            float start;
            if (offset != null) {
                start = offset.intValue();
            } else {
                start = 0.0F;
            }
            Integer duration = asset.getDuration();
            float overlayDuration;
            if (duration != null) {
                overlayDuration = duration.intValue();
            } else {
                overlayDuration = 0.0F;
            }
            // the overlay is cut so that it ends with the video
            if (index == 0 ? overlayAssets.size() == 1 ? start + overlayDuration + 1.0F > videoDuration
                    : start + overlayDuration > videoDuration
                    : index == overlayAssets.size() - 1 ? start + overlayDuration + 1.0F > videoDuration
                            : start + overlayDuration > videoDuration) {
                overlayDuration = (float) (videoDuration - start);
            }
            Pair fileParts = StringExtensionsKt.parseImageName(asset.getCustomFileUrl());
            File file = fileUtils.getVideosFileWithSuffix((String) fileParts.getFirst(), "", (String) fileParts.getSecond());
            overlays.add(new Triple(file.getAbsolutePath(), start, overlayDuration));
            index++;
        }
        return overlays;
    }

    /**
     * Returns the clips with their timeline starts and reports the total output length through
     * onDuration. The map must not be empty, because last() throws on an empty collection. Beat
     * sync applies only when it is on and the beats list is non-null and non-empty; otherwise
     * clips are laid end to end.
     */
    private Set prepareVideos(boolean beatSync, List beats, Map mapOfVideos, List insertsDuration,
            Function1<Double, Unit> onDuration) {
        // Despite the names firstValue and firstDuration, this is the length of the last clip in
        // map order.
        double firstValue = ((Number) ((Pair) CollectionsKt.last((Iterable) mapOfVideos.values())).getFirst())
                .doubleValue();
        double transitionOffset = 0.0;
        double firstDuration = firstValue > 1.0 ? firstValue - 0.0 : firstValue;
        Collection inserts = (Collection) insertsDuration;
        // Any insert fixes the transition length at 3 seconds. Otherwise it is half the last clip,
        // capped at 1, so a 1.5-second clip gives 0.75.
        double transitionDuration = !inserts.isEmpty() ? 3.0 : Math.min(1.0, firstDuration / 2.0);
        double sumDuration;
        Set setOfVideos;
        if (beatSync && beats != null && !beats.isEmpty()) {
            Pair beatSyncedVideos = computeBeatSyncedVideos(beats, mapOfVideos);
            sumDuration = ((Number) beatSyncedVideos.getSecond()).doubleValue();
            setOfVideos = (Set) beatSyncedVideos.getFirst();
        } else {
            setOfVideos = new LinkedHashSet<>();
            String edgeKey = (String) CollectionsKt.last(mapOfVideos.keySet());
            sumDuration = 0.0;
            for (Map.Entry entry : (Set<Map.Entry>) mapOfVideos.entrySet()) {
                String key = (String) entry.getKey();
                Pair value = (Pair) entry.getValue();
                double videoDuration = ((Number) value.getFirst()).doubleValue();
                if (videoDuration > 1.0) {
                    videoDuration -= 0.0;
                }
                TransitionType transitionType = TransitionType.Companion.fromValue((String) value.getSecond());
                // A FADE clip overlaps the next one by half its length, capped at 1 second. The
                // last key also gets an offset here, but it is never subtracted below. For
                // example, with clips A (4, FADE), B (0.8) and C (5), the starts are 0, 3 and 3.8,
                // and the sum is 8.8.
                if (transitionType == TransitionType.FADE || Objects.equals(key, edgeKey)) {
                    transitionOffset = Math.min(1.0, videoDuration / 2.0);
                }
                setOfVideos.add(new FfmpegCommandBuilder.VideoParams(key, sumDuration, videoDuration, videoDuration,
                        transitionType));
                if (!Objects.equals(key, edgeKey)) {
                    videoDuration -= transitionOffset;
                }
                sumDuration += videoDuration;
                // Reset so an offset never carries over to the next clip.
                transitionOffset = 0.0;
            }
        }
        // Final length combines the clip timeline with the insert lengths and the transition
        // length; it is what overlays are trimmed against.
        double resultVideoDuration = MediaProbe.INSTANCE.totalDuration(sumDuration, inserts,
                transitionDuration);
        Logger.debugf("VideoManager sumDuration = " + sumDuration + " resultVideoDuration = " + resultVideoDuration);
        loggerUtils.log("VideoManager", "sumDuration = " + sumDuration + " resultVideoDuration = " + resultVideoDuration);
        onDuration.invoke(resultVideoDuration);
        return setOfVideos;
    }

    /**
     * Uses an existing video file as the job result. Its resolution is probed from the source path
     * so the preview matches it. A failed copy is only logged, and the preview step still runs on
     * whatever is at tempPath.
     */
    public final void loadSpecialVideo(long timestamp, String path) {
        workDir = fileUtils.getVideoDir(timestamp);
        File file = fileUtils.getVideoFile(timestamp, "tmp");
        tempPath = file.getAbsolutePath();
        outputPath = fileUtils.getVideoFilePath(timestamp, "video");
        Pair resolution = MediaProbe.INSTANCE.getVideoResolution(path);
        // Copying a file onto itself is skipped when the source already is the temp file.
        if (!path.equals(tempPath)) {
            try {
                FilesKt.copyTo(new File(path), file, true, 8192);
            } catch (Exception e) {
                loggerUtils.log("VideoManager", "loadSpecialVideo with exc = " + e.getMessage());
                Logger.errorObject(e);
            }
        }
        createPreview(CollectionsKt.toIntArray((Collection) CollectionsKt.listOf(
                new Integer[]{(Integer) resolution.getFirst(), (Integer) resolution.getSecond()})));
    }

    public final void removeProgressListener() {
        progressListener = null;
    }

    public final void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Only asks the executor to stop; the listener's onCancel and the temp file removal come from
     * the command callback's cancel.
     */
    public final void cancel() {
        FFmpegExecutor.INSTANCE.cancel();
    }

    /**
     * Entry point for a full combine. Paths must be set here before preparation starts, because
     * every later step and callback reads these fields.
     */
    public final void combineVideos(ConcatVideoParams concatVideoParams) {
        workDir = fileUtils.getVideoDir(concatVideoParams.getTimestamp());
        tempPath = fileUtils.getVideoFile(concatVideoParams.getTimestamp(), "tmp").getAbsolutePath();
        outputPath = fileUtils.getVideoFilePath(concatVideoParams.getTimestamp(), "video");
        prepareCombineParams(concatVideoParams);
    }

    /**
     * Does nothing when workDir is unset or the directory cannot be listed. Only names passing the
     * StringsKt.contains$default checks against "video.mp4" and "preview.jpg" are kept.
     */
    public final void clearTempFiles() {
        File dir = workDir;
        if (dir != null) {
            String[] names = dir.list();
            if (names != null) {
                for (String name : names) {
                    if (!StringsKt.contains(name, "video.mp4", false)
                            && !StringsKt.contains(name, "preview.jpg", false)) {
                        // Path is built from the directory's string form plus a slash, not with
                        // File(dir, name).
                        fileUtils.deleteFile(workDir + "/" + name);
                    }
                }
            }
        }
    }

    /**
     * Picks the output size as a [width, height] list. A set with exactly one entry returns it
     * directly, and an exact match on the current resolution returns a copy of that entry. For
     * example, the set {[1080,1920],[720,1280]} with a current resolution of (720,1280) returns
     * [720,1280], and with (480,640) it falls back to [720,1280].
     */
    public final List selectDimension(Set dimensions, Pair currentVideoResolution) {
        List result;
        if (dimensions.size() != 1) {
            result = new ArrayList<>();
            int size = dimensions.size();
            for (int i = 0; i < size; i++) {
                List dimension = (List) CollectionsKt.elementAt(dimensions, i);
                if (((Number) dimension.get(0)).intValue() == ((Number) currentVideoResolution.getFirst()).intValue()
                        && ((Number) dimension.get(1)).intValue() == ((Number) currentVideoResolution.getSecond())
                                .intValue()) {
                    result.addAll((Collection) dimension);
                    return result;
                }
            }
            // falls back to the dimension with the smallest width
            Iterator iterator = dimensions.iterator();
            Object smallest;
            if (!iterator.hasNext()) {
                smallest = null;
            } else {
                smallest = iterator.next();
                if (iterator.hasNext()) {
                    int minWidth = ((Number) ((List) smallest).get(0)).intValue();
                    do {
                        Object candidate = iterator.next();
                        int width = ((Number) ((List) candidate).get(0)).intValue();
                        // Strict comparison keeps the earliest entry in iteration order when
                        // widths tie.
                        if (minWidth > width) {
                            smallest = candidate;
                            minWidth = width;
                        }
                    } while (iterator.hasNext());
                }
            }
            result = (List) smallest;
            if (result == null) {
                // Reached only when the set is empty.
                result = CollectionsKt.emptyList();
            }
            return result;
        }
        result = (List) CollectionsKt.first(dimensions);
        return result;
    }

    public final void loadBeat(String path, Function1<BeatModel, Unit> callback) {
        Pair fileParts = StringExtensionsKt.parseImageName(path);
        File beatFile = fileUtils.getVideosFileWithSuffix((String) fileParts.getFirst(), "", (String) fileParts.getSecond());
        asyncManager.execute(() -> loadBeatModel(beatFile, callback));
    }

    /**
     * Returns "" for a missing file. A duration of 0 means the length is probed from the file and
     * 1 second is added before formatting, while a non-zero duration is used as given in seconds.
     * For example, a probed 64.2 becomes 65.2, which is shown as 01:05.
     */
    public final String getFormattedDuration(File videoFile, int duration) {
        boolean exists = videoFile.exists();
        String fallbackPath = "";
        if (!exists) {
            return "";
        }
        double seconds;
        if (duration == 0) {
            String path = Uri.fromFile(videoFile).getPath();
            seconds = MediaProbe.INSTANCE.getDuration2(path != null ? path : fallbackPath);
        } else {
            seconds = duration;
        }
        return formatDuration((long) ((duration == 0 ? seconds + 1.0F : seconds) * 1000));
    }

    /**
     * Formats as minutes and seconds, and minutes wrap at 60, so hours are lost. For example,
     * 3725000 ms gives 3725 s, which is shown as 02:05.
     */
    public final String formatDuration(long millis) {
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Input for combineVideos. mapOfVideos maps each clip's file path to its length in seconds and
     * its transition name, and its iteration order is the clip order. scaleDimension is the
     * [width, height] used for output and preview.
     */
    public static final class ConcatVideoParams {
        private final long timestamp;
        private final Map<String, Pair<Double, String>> mapOfVideos;
        private final String audioPath;
        private final List<Integer> scaleDimension;
        private final boolean needScale;
        private final List<VideoOverlayAsset> overlayAssets;
        private final List<VideoInsertAsset> insertAssets;
        private final boolean beatSync;
        private final List<Double> beats;

        public ConcatVideoParams(long timestamp, Map<String, Pair<Double, String>> mapOfVideos, String audioPath,
                List<Integer> scaleDimension, boolean needScale, List<VideoOverlayAsset> overlayAssets,
                List<VideoInsertAsset> insertAssets, boolean beatSync, List<Double> beats) {
            this.timestamp = timestamp;
            this.mapOfVideos = mapOfVideos;
            this.audioPath = audioPath;
            this.scaleDimension = scaleDimension;
            this.needScale = needScale;
            this.overlayAssets = overlayAssets;
            this.insertAssets = insertAssets;
            this.beatSync = beatSync;
            this.beats = beats;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final Map<String, Pair<Double, String>> getMapOfVideos() {
            return this.mapOfVideos;
        }

        public final String getAudioPath() {
            return this.audioPath;
        }

        public final List<Integer> getScaleDimension() {
            return this.scaleDimension;
        }

        public final boolean getNeedScale() {
            return this.needScale;
        }

        public final List<VideoOverlayAsset> getOverlayAssets() {
            return this.overlayAssets;
        }

        public final List<VideoInsertAsset> getInsertAssets() {
            return this.insertAssets;
        }

        public final boolean getBeatSync() {
            return this.beatSync;
        }

        public final List<Double> getBeats() {
            return this.beats;
        }
    }

    /**
     * During a combine, onProgress(100) arrives before the preview step and onComplete after it.
     * onError and onCancel can come from either command, and for these two no onComplete follows.
     */
    public interface ProgressListener {
        void onProgress(int progress);

        void onComplete(String outputPath);

        void onError();

        void onCancel();
    }
}
