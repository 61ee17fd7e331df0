/*
 * Builds argument arrays for the ffmpeg command-line tool, returning each one together with the
 * output duration in seconds. The cross-fade paths pass one growing argument list and two
 * filter-graph strings from one private builder to the next: a per-input video graph and an
 * overlay/xfade graph. Each builder appends its "-i" inputs in the same order as the stream
 * indices its graph text refers to. An audio input, when one is given, is added first as input 0,
 * so every video index is shifted by that offset. buildFfmpegArgs then joins the audio, video and
 * overlay graphs into one -filter_complex and maps [outv] and [outa]. Durations and sample rates
 * come from calls to MediaProbe.INSTANCE.
 */
package app.ffmpeg;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FfmpegCommandBuilder {

    /**
     * The one shared instance. The constructor below is private, so no other instance can be made.
     * The builders reach outputLabel and each other through it. The class keeps no mutable state,
     * so every call depends only on its arguments.
     */
    public static final FfmpegCommandBuilder INSTANCE = new FfmpegCommandBuilder();

    // Video bitrate chosen by output height
    private static final Map<Integer, String> bitrateByHeight = MapsKt.mapOf(
            TuplesKt.to(720, "2000k"),
            TuplesKt.to(1080, "4000k"),
            TuplesKt.to(2160, "18000k")
    );

    private FfmpegCommandBuilder() {
    }

    /**
     * One main clip. startTime places the clip on the output timeline through setpts.
     * originalDuration drives the fade times and the xfade offsets. newDuration is the trim length
     * in buildMainChain. A null transition is read as HARD_CUT by the callers that inspect it.
     * Clips are fetched from a Set by iteration position, so the Set's iteration order fixes both
     * the input order and the stream indices. Two clips with equal values in all five fields
     * collapse into one Set entry.
     */
    public static final class VideoParams {
        private final double newDuration;
        private final double originalDuration;
        private final double startTime;
        private final String videoPath;
        private final TransitionType transition;

        public VideoParams(String videoPath, double startTime, double originalDuration, double newDuration, TransitionType transition) {
            Intrinsics.checkNotNullParameter(videoPath, "videoPath");
            this.videoPath = videoPath;
            this.startTime = startTime;
            this.originalDuration = originalDuration;
            this.newDuration = newDuration;
            this.transition = transition;
        }

        /**
         * Compares all five fields. The doubles are compared with Double.compare, so NaN equals
         * NaN, while 0.0 and -0.0 count as different. The enum transition is compared by
         * reference, and two nulls are equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VideoParams)) {
                return false;
            }
            VideoParams videoParams = (VideoParams) other;
            if (!Intrinsics.areEqual(this.videoPath, videoParams.videoPath)) {
                return false;
            }
            if (Double.compare(this.startTime, videoParams.startTime) != 0) {
                return false;
            }
            if (Double.compare(this.originalDuration, videoParams.originalDuration) != 0) {
                return false;
            }
            if (Double.compare(this.newDuration, videoParams.newDuration) != 0) {
                return false;
            }
            return this.transition == videoParams.transition;
        }

        public final double getNewDuration() {
            return this.newDuration;
        }

        public final double getOriginalDuration() {
            return this.originalDuration;
        }

        public final String getPath() {
            return this.videoPath;
        }

        public final double getStartTime() {
            return this.startTime;
        }

        public final TransitionType getTransition() {
            return this.transition;
        }

        public int hashCode() {
            // Folds the five fields with the usual multiplier of 31. A null transition contributes
            // 0, which keeps this consistent with equals.
            int iHashCode = ((((((this.videoPath.hashCode() * 31) + Double.hashCode(this.startTime)) * 31) + Double.hashCode(this.originalDuration)) * 31) + Double.hashCode(this.newDuration)) * 31;
            TransitionType transitionType = this.transition;
            return iHashCode + (transitionType == null ? 0 : transitionType.hashCode());
        }

        public String toString() {
            return "VideoParams(videoPath=" + this.videoPath + ", startTime=" + this.startTime + ", originalDuration=" + this.originalDuration + ", newDuration=" + this.newDuration + ", transition=" + this.transition + ')';
        }
    }

    /**
     * Carries the finished graph strings into buildFfmpegArgs. videoSize[1] is the output height,
     * which selects the bitrate. An empty queryAudio means no audio stream is mapped. shortest
     * adds -shortest only when audio is present.
     */
    public static final class FilterCommand {
        private boolean shortest;
        private String outputVideoPath;
        private String queryAudio;
        private String queryOverlay;
        private String queryVideo;
        private int[] videoSize;

        public FilterCommand(String queryVideo, String queryOverlay, int[] videoSize, String outputVideoPath, String queryAudio, boolean shortest) {
            Intrinsics.checkNotNullParameter(queryVideo, "queryVideo");
            Intrinsics.checkNotNullParameter(queryOverlay, "queryOverlay");
            Intrinsics.checkNotNullParameter(videoSize, "videoSize");
            Intrinsics.checkNotNullParameter(outputVideoPath, "outputVideoPath");
            Intrinsics.checkNotNullParameter(queryAudio, "queryAudio");
            this.queryVideo = queryVideo;
            this.queryOverlay = queryOverlay;
            this.videoSize = videoSize;
            this.outputVideoPath = outputVideoPath;
            this.queryAudio = queryAudio;
            this.shortest = shortest;
        }

        public final String getAudioGraph() {
            return this.queryAudio;
        }

        public final String getOutputPath() {
            return this.outputVideoPath;
        }

        public final String getOverlayGraph() {
            return this.queryOverlay;
        }

        public final boolean getShortest() {
            return this.shortest;
        }

        public final String getVideoGraph() {
            return this.queryVideo;
        }

        public final int[] getVideoSize() {
            return this.videoSize;
        }
    }

    /**
     * Input for the two cross-fade entry points. listOfIntro holds (path, start seconds, shown
     * seconds). listOfOutro holds (path, seconds). videoSize is [width, height]. The fade fields
     * are in seconds, and several of them are truncated to whole seconds before being multiplied
     * by 25 to give frame counts. resultVideoDuration becomes the -t length and also sets where
     * the audio fade-out starts.
     */
    public static final class CrossFadeParams {
        private final double crossFadeDuration;
        private final float fadeInOutro;
        private final float fadeOutIntro;
        private final float fadeOutOutro;
        private final String audioPath;
        private final List<Triple<String, Float, Float>> listOfIntro;
        private final List<Pair<String, Float>> listOfOutro;
        private final String outputVideoPath;
        private final double resultVideoDuration;
        private final Set<VideoParams> setOfVideos;
        private final int[] videoSize;

        public CrossFadeParams(Set<VideoParams> setOfVideos, double crossFadeDuration, int[] videoSize, float fadeOutIntro, float fadeInOutro, float fadeOutOutro, List<Triple<String, Float, Float>> listOfIntro, List<Pair<String, Float>> listOfOutro, double resultVideoDuration, String audioPath, String outputVideoPath) {
            Intrinsics.checkNotNullParameter(setOfVideos, "setOfVideos");
            Intrinsics.checkNotNullParameter(videoSize, "videoSize");
            Intrinsics.checkNotNullParameter(listOfIntro, "listOfIntro");
            Intrinsics.checkNotNullParameter(listOfOutro, "listOfOutro");
            Intrinsics.checkNotNullParameter(audioPath, "audioPath");
            Intrinsics.checkNotNullParameter(outputVideoPath, "outputVideoPath");
            this.setOfVideos = setOfVideos;
            this.crossFadeDuration = crossFadeDuration;
            this.videoSize = videoSize;
            this.fadeOutIntro = fadeOutIntro;
            this.fadeInOutro = fadeInOutro;
            this.fadeOutOutro = fadeOutOutro;
            this.listOfIntro = listOfIntro;
            this.listOfOutro = listOfOutro;
            this.resultVideoDuration = resultVideoDuration;
            this.audioPath = audioPath;
            this.outputVideoPath = outputVideoPath;
        }

        public final String getAudioPath() {
            return this.audioPath;
        }

        public final double getCrossFadeDuration() {
            return this.crossFadeDuration;
        }

        public final float getFadeInOutro() {
            return this.fadeInOutro;
        }

        public final float getFadeOutIntro() {
            return this.fadeOutIntro;
        }

        public final float getFadeOutOutro() {
            return this.fadeOutOutro;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CrossFadeParams)) {
                return false;
            }
            CrossFadeParams crossFadeParams = (CrossFadeParams) other;
            if (!Intrinsics.areEqual(this.setOfVideos, crossFadeParams.setOfVideos)) {
                return false;
            }
            if (Double.compare(this.crossFadeDuration, crossFadeParams.crossFadeDuration) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.videoSize, crossFadeParams.videoSize)) {
                return false;
            }
            if (Float.compare(this.fadeOutIntro, crossFadeParams.fadeOutIntro) != 0) {
                return false;
            }
            if (Float.compare(this.fadeInOutro, crossFadeParams.fadeInOutro) != 0) {
                return false;
            }
            if (Float.compare(this.fadeOutOutro, crossFadeParams.fadeOutOutro) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.listOfIntro, crossFadeParams.listOfIntro)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.listOfOutro, crossFadeParams.listOfOutro)) {
                return false;
            }
            if (Double.compare(this.resultVideoDuration, crossFadeParams.resultVideoDuration) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.audioPath, crossFadeParams.audioPath)) {
                return false;
            }
            return Intrinsics.areEqual(this.outputVideoPath, crossFadeParams.outputVideoPath);
        }

        public final List<Triple<String, Float, Float>> getListOfIntro() {
            return this.listOfIntro;
        }

        public final List<Pair<String, Float>> getListOfOutro() {
            return this.listOfOutro;
        }

        public final String getOutputVideoPath() {
            return this.outputVideoPath;
        }

        public final double getResultVideoDuration() {
            return this.resultVideoDuration;
        }

        public final Set<VideoParams> getSetOfVideos() {
            return this.setOfVideos;
        }

        public final int[] getVideoSize() {
            return this.videoSize;
        }

        public int hashCode() {
            // Combines every field with the multiplier of 31. The int array is hashed by content
            // through Arrays.hashCode.
            return (((((((((((((((((((this.setOfVideos.hashCode() * 31) + Double.hashCode(this.crossFadeDuration)) * 31) + Arrays.hashCode(this.videoSize)) * 31) + Float.hashCode(this.fadeOutIntro)) * 31) + Float.hashCode(this.fadeInOutro)) * 31) + Float.hashCode(this.fadeOutOutro)) * 31) + this.listOfIntro.hashCode()) * 31) + this.listOfOutro.hashCode()) * 31) + Double.hashCode(this.resultVideoDuration)) * 31) + this.audioPath.hashCode()) * 31) + this.outputVideoPath.hashCode();
        }

        public String toString() {
            return "CrossFadeParams(setOfVideos=" + this.setOfVideos + ", crossFadeDuration=" + this.crossFadeDuration + ", videoSize=" + Arrays.toString(this.videoSize) + ", fadeOutIntro=" + this.fadeOutIntro + ", fadeInOutro=" + this.fadeInOutro + ", fadeOutOutro=" + this.fadeOutOutro + ", listOfIntro=" + this.listOfIntro + ", listOfOutro=" + this.listOfOutro + ", resultVideoDuration=" + this.resultVideoDuration + ", audioPath=" + this.audioPath + ", outputVideoPath=" + this.outputVideoPath + ')';
        }
    }

    // Intro images are overlaid on top of the main chain; frame counts assume 25 fps.
    private final Triple<ArrayList<String>, String, String> buildIntro(
            ArrayList<String> args,
            String queryVideo,
            String filterOverlay,
            CrossFadeParams crossFadeParams,
            int offset) {

        // Intro stage. It runs last in both entry points, so its inputs come after the main videos
        // and the outros. Each intro still is scaled and then either overlaid for a time window or
        // looped and faded. It reads the label left by the earlier stage and ends the overlay
        // graph on [outv].
        List<Triple<String, Float, Float>> listOfIntro = crossFadeParams.getListOfIntro();
        List<Pair<String, Float>> listOfOutro = crossFadeParams.getListOfOutro();
        String queryOver;
        String str;
        // With outros present, the outro stage ends on [outIV] without a closing semicolon, so one
        // is added here before further statements are appended. Without outros, the main stage
        // already ended with "[outV0];".
        if (listOfOutro != null && !listOfOutro.isEmpty()) {
            queryOver = filterOverlay + ";";
            str = "outIV";
        } else {
            str = "outV0";
            queryOver = filterOverlay;
        }

        // Produces "W:H" for the scale filter, for example "1920:1080".
        String nameVideo = crossFadeParams.getVideoSize()[0] + ":" + crossFadeParams.getVideoSize()[1];

        int n = listOfIntro.size();
        String query = queryVideo;

        for (int i = 0; i < n; i++) {
            // Both graphs are trimmed before each append, so stray edge whitespace never ends up
            // between statements.
            String trimmedOver = StringsKt.trim(queryOver).toString();
            String trimmedQuery = StringsKt.trim(query).toString();

            Triple<String, Float, Float> item = listOfIntro.get(i);
            String nameSource = item.getFirst();
            // all.getFirst() is used below as the start time (the setpts offset and the start of the
            // enable window), and all.getSecond() as the shown length.
            Pair<Float, Float> all = new Pair<>(item.getSecond(), item.getThird());

            // The input index is counted past the audio, the main videos and the outros. For
            // example, with audio (offset 1), 3 videos, 2 outros and i = 0, the index is 6. This
            // matches the -i order: 0 audio, 1 to 3 videos, 4 and 5 outros, 6 intro.
            int index = crossFadeParams.getSetOfVideos().size() + crossFadeParams.getListOfOutro().size() + offset + i;

            if (listOfIntro.size() == 1) {
                // The cast applies to the sum before the multiplication by 25. For example, a
                // length of 3.5 and fadeOutIntro 1.0 give (int)4.5 = 4, so 100 frames. The fade
                // length is 25 frames, so the fade starts at frame 75.
                int totalFrames = (int) (((Number) all.getSecond()).floatValue() + crossFadeParams.getFadeOutIntro()) * 25;
                int fadeLength = ((int) crossFadeParams.getFadeOutIntro()) * 25;
                int fadeStartFrame = totalFrames - fadeLength;

                // rgba gives the still an alpha channel, which fade with alpha=1 needs. loop
                // repeats the frame totalFrames times, and setpts shifts the result to start at
                // all.getFirst() seconds.
                query = trimmedQuery + "[" + index + ":v]scale=" + nameVideo + ",format=pix_fmts=rgba," +
                        "loop=" + totalFrames + ":size=1," +
                        "fade=out:" + fadeStartFrame + ":" + fadeLength + ":alpha=1," +
                        "setpts=PTS-STARTPTS+" + all.getFirst() + "/TB[overlayV];";
                // The faded still is laid over the earlier stage's output, which produces the
                // final [outv].
                queryOver = trimmedOver + "[" + str + "][overlayV]overlay[outv]";
            } else {
                if (i == 0) {
                    // The first of several intros is only scaled. It is shown through
                    // enable=between on the overlay. For example, start 2.0 and length 3.0 give
                    // between(t,2.0, 5.0). Its result is labelled <index>overlayO for the next
                    // intro to build on.
                    query = trimmedQuery + "[" + index + ":v]scale=" + nameVideo + "[" + index + "overlayV];";
                    queryOver = trimmedOver + "[" + str + "][" + index + "overlayV]overlay=" +
                            "0:0:enable='between(t," + all.getFirst() + ", " + (((Number) all.getFirst()).floatValue() + ((Number) all.getSecond()).floatValue()) + ")'[" + index + "overlayO];";
                } else {
                    if (i == listOfIntro.size() - 1) {
                        // The last intro gets the same loop and fade-out arithmetic as the
                        // single-intro case, then closes the chain on [outv].
                        int totalFrames = (int) (((Number) all.getSecond()).floatValue() + crossFadeParams.getFadeOutIntro()) * 25;
                        int fadeLength = ((int) crossFadeParams.getFadeOutIntro()) * 25;
                        int fadeStartFrame = totalFrames - fadeLength;

                        query = trimmedQuery + "[" + index + ":v]scale=" + nameVideo + ",format=pix_fmts=rgba," +
                                "loop=" + totalFrames + ":size=1," +
                                "fade=out:" + fadeStartFrame + ":" + fadeLength + ":alpha=1," +
                                "setpts=PTS-STARTPTS+" + all.getFirst() + "/TB[overlayV];";
                        // This relies on the intro indices being consecutive, so index - 1 names
                        // the previous intro's overlayO label.
                        int idx = index - 1;
                        queryOver = trimmedOver + "[" + idx + "overlayO][overlayV]overlay[outv]";
                    } else {
                        query = trimmedQuery + "[" + index + ":v]scale=" + nameVideo + "[" + index + "overlayV];";
                        // A middle intro is overlaid on the previous result only inside its time
                        // window, and it passes its own overlayO label on.
                        queryOver = trimmedOver + "[" + (index - 1) + "overlayO][" + index + "overlayV]overlay=" +
                                "0:0:enable='between(t," + all.getFirst() + "," + (((Number) all.getFirst()).floatValue() + ((Number) all.getSecond()).floatValue()) + ")'" +
                                "[" + index + "overlayO];";
                    }
                }
            }
            // Each intro's input is appended in the same iteration that first refers to its index,
            // which keeps the -i order and the indices in step.
            args.add("-i");
            args.add(nameSource);
        }
        return new Triple<>(args, query, queryOver);
    }

    // Outro images joined to the cross-faded main chain with xfade.
    private final Triple<ArrayList<String>, String, String> buildOutro(
            ArrayList<String> args,
            String queryVideo,
            String filterOverlay,
            CrossFadeParams crossFadeParams,
            int offset,
            double startTime) {

        // Outro stage for the xfade chain. Its inputs follow the main videos directly, with index
        // = videos + offset + position. startTime is the total length of the cross-faded main
        // chain, and the outro fades in across its last fadeInOutro seconds. The outro consumes
        // [outV0] from buildCrossFade.
        List<Pair<String, Float>> listOfOutro = crossFadeParams.getListOfOutro();
        List<Triple<String, Float, Float>> listOfIntro = crossFadeParams.getListOfIntro();

        String insertO;
        // When intros follow, the result is labelled [outIV] for buildIntro to overlay on.
        // Otherwise it is the final [outv].
        if (listOfIntro != null && !listOfIntro.isEmpty()) {
            insertO = "[outIV]";
        } else {
            insertO = "[outv]";
        }

        String insertVWithPadding = crossFadeParams.getVideoSize()[0] + ":" + crossFadeParams.getVideoSize()[1];
        int n = listOfOutro.size();
        String query = queryVideo;
        double d = 0.0;
        String queryOver = filterOverlay;

        for (int index = 0; index < n; index++) {
            Pair<String, Float> itemOutro = listOfOutro.get(index);
            String sourcePath = itemOutro.getFirst();
            float duration = itemOutro.getSecond().floatValue();
            String str3 = StringsKt.trim(query).toString();
            String overTrimmed = StringsKt.trim(queryOver).toString();

            int i2 = crossFadeParams.getSetOfVideos().size() + offset + index;
            if (listOfOutro.size() == 1) {
                // Example: duration 4, fadeInOutro 1 and fadeOutOutro 1.5 give 6.5 s, or 162
                // frames. The fade-out is (int)1.5 × 25 = 25 frames, starting at frame 137.
                float totalDuration = duration + crossFadeParams.getFadeInOutro() + crossFadeParams.getFadeOutOutro();

                int framesTotal = (int) (25 * totalDuration);
                int framesFadeOut = ((int) crossFadeParams.getFadeOutOutro()) * 25;
                int sFrameFadeOut = framesTotal - framesFadeOut;

                query = str3 + "[" + i2 + ":v]scale=" + insertVWithPadding + "," +
                        "loop=" + framesTotal + ":size=1," +
                        "fade=t=out:" + sFrameFadeOut + ":" + framesFadeOut + "," +
                        "settb=AVTB[insertV];";

                float xfade2 = crossFadeParams.getFadeInOutro();
                // The xfade starts fadeInOutro seconds before the main chain ends. For example, a
                // chain of 16 s and a fade of 1 s give offset 15.
                double xfadeOffset = startTime - crossFadeParams.getFadeInOutro();

                queryOver = overTrimmed + "[outV0][insertV]" + "xfade=transition=fade:duration=" + xfade2 + ":" +
                        "offset=" + xfadeOffset + "," +
                        "format=yuva420p" + insertO;
            } else if (index == 0) {
                query = str3 + "[" + i2 + ":v]scale=" + insertVWithPadding + "," +
                        "loop=" + ((int) (25 * (duration + crossFadeParams.getFadeInOutro()))) + ":size=1," +
                        "settb=AVTB[" + i2 + "insertV];";
                float xfade3 = crossFadeParams.getFadeInOutro();
                double xfadeOffset = startTime - crossFadeParams.getFadeInOutro();
                queryOver = overTrimmed + "[outV0][" + i2 + "insertV]" + "xfade=transition=fade:duration=" + xfade3 + ":" +
                        "offset=" + xfadeOffset + "," +
                        "format=yuva420p[" + i2 + "insertO];";

                // d marks when the next outro starts. For example, startTime 20 and duration 3
                // give 23.
                d = startTime + duration;
            } else if (index == listOfOutro.size() - 1) {
                float fps = 25;
                // The last outro loops for its duration plus the fade-out, fades out at the end,
                // and is shifted by setpts to start at d.
                int totalFrames = (int) ((duration + crossFadeParams.getFadeOutOutro()) * fps);
                int framesFadeOut2 = (int) (fps * crossFadeParams.getFadeOutOutro());
                int sFrameFadeOut2 = totalFrames - framesFadeOut2;
                query = str3 + "[" + i2 + ":v]scale=" + insertVWithPadding + "," +
                        "loop=" + totalFrames + ":size=1," +
                        "fade=t=out:" + sFrameFadeOut2 + ":" + framesFadeOut2 + "," +
                        "setpts=PTS-STARTPTS+" + d + "/TB[insertV];";

                // It is overlaid on the previous outro's insertO, which yields the stage's final
                // label.
                queryOver = overTrimmed + "[" + (i2 - 1) + "insertO][insertV]overlay" + insertO;
            } else {
                query = str3 + "[" + i2 + ":v]scale=" + insertVWithPadding + "," +
                        "loop=" + ((int) (25 * duration)) + ":size=1," +
                        "setpts=PTS-STARTPTS+" + d + "/TB[" + i2 + "insertV];";
                queryOver = overTrimmed + "[" + (i2 - 1) + "insertO][" + i2 + "insertV]" + "overlay[" + i2 + "insertO];";

                d += (double) duration;
            }
            args.add("-i");
            args.add(sourcePath);
        }
        return new Triple<>(args, query, queryOver);
    }

    // Main videos chained with xfade transitions.
    private final Triple<ArrayList<String>, String, String> buildCrossFade(
            ArrayList<String> args,
            String queryVideo,
            String filterOverlay,
            CrossFadeParams crossFadeParams,
            int offset) {

        // Main stage for createCrossFadeVideo. Each clip is scaled, given the AVTB time base and
        // labelled [<v>v]. The xfades form a chain: the first pair makes [overV1], and each later
        // step xfades [overV<index>] with the next clip. The step made at the second-to-last clip
        // carries the stage's final label. The last clip adds only its scaled stream, because the
        // previous xfade already consumes it.
        Set<VideoParams> paramsCollection = crossFadeParams.getSetOfVideos();
        String widthPadVideo = crossFadeParams.getVideoSize()[0] + ":" + crossFadeParams.getVideoSize()[1];
        List<Triple<String, Float, Float>> listOfIntro = crossFadeParams.getListOfIntro();
        boolean isEmptyIntro = listOfIntro == null || listOfIntro.isEmpty();
        int n = paramsCollection.size();
        String query = queryVideo;
        double d = 0.0;
        String queryOver = filterOverlay;
        for (int index = 0; index < n; index++) {
            String str5 = StringsKt.trim(query).toString();
            queryOver = StringsKt.trim(queryOver).toString();

            VideoParams itemCreate = (VideoParams) CollectionsKt.elementAt(paramsCollection, index);
            String sourcePath = itemCreate.getPath();
            double originalDuration = itemCreate.getOriginalDuration();

            args.add("-i");
            args.add(sourcePath);

            // d is the xfade offset, measured within the chain built so far. For clips of 5, 6 and
            // 7 s with a cross-fade of 1 s, d is 4 after the first clip and 4 + 6 − 1 = 9 after
            // the second. That matches the 10 s length of [overV1].
            d = originalDuration + d - crossFadeParams.getCrossFadeDuration();
            // A single video needs no xfade. Its scaled stream gets the chain's final label directly and
            // the overlay graph is left as it was.
            if (paramsCollection.size() == 1) {
                List<Pair<String, Float>> outros = crossFadeParams.getListOfOutro();
                query = str5 + "[" + offset + ":v]scale=" + widthPadVideo + "," +
                        "settb=AVTB" + INSTANCE.outputLabel(0, isEmptyIntro, outros == null || outros.isEmpty(), 0);
            } else {
                int v = offset + index;
                query = str5 + "[" + v + ":v]scale=" + widthPadVideo + "," +
                        "settb=AVTB[" + v + "v];";
                String outLabel;
                if (index == paramsCollection.size() - 2) {
                    List<Pair<String, Float>> listOfOutro = crossFadeParams.getListOfOutro();
                    // With outros, the chain ends on [outV0] for buildOutro. Otherwise it is
                    // converted to yuva420p and labelled [outv], or [outV0] when intros follow.
                    outLabel = (listOfOutro != null && !listOfOutro.isEmpty()) ? "[outV0];" : ",format=yuva420p" + INSTANCE.outputLabel(index, isEmptyIntro, true, index);
                } else {
                    outLabel = "[overV" + (index + 1) + "];";
                }
                String xfade;
                if (index == 0) {
                    xfade = "[" + v + "v][" + (v + 1) + "v]" + "xfade=" +
                            "transition=fade:duration=" + crossFadeParams.getCrossFadeDuration() + ":" +
                            "offset=" + d + outLabel;
                } else if (index == paramsCollection.size() - 1) {
                    xfade = "";
                } else {
                    xfade = "[overV" + index + "][" + (v + 1) + "v]" + "xfade=" +
                            "transition=fade:duration=" + crossFadeParams.getCrossFadeDuration() + ":" +
                            "offset=" + d + outLabel;
                }
                queryOver = queryOver + xfade;
            }
        }
        return new Triple<>(args, query, queryOver);
    }

    // Outro images overlaid with fade-in on top of the main chain.
    private final Triple<ArrayList<String>, String, String> buildOutroFade(
            ArrayList<String> args,
            String queryVideo,
            String filterOverlay,
            CrossFadeParams crossFadeParams,
            int offset,
            double startTime,
            double crossFadeDuration) {

        // Outro stage for the overlay-based chain. Instead of using xfade, the outro stills fade
        // in with alpha over the end of [outV0]. startTime is the summed visible length of the
        // main clips, and crossFadeDuration is the fade-in overlap.
        List<Pair<String, Float>> listOfOutro = crossFadeParams.getListOfOutro();
        List<Triple<String, Float, Float>> listOfIntro = crossFadeParams.getListOfIntro();

        String insertO;
        if (listOfIntro != null && !listOfIntro.isEmpty()) {
            insertO = "[outIV]";
        } else {
            insertO = "[outv]";
        }

        String nameVideoHW = crossFadeParams.getVideoSize()[0] + ":" + crossFadeParams.getVideoSize()[1];

        String queryVideo2;
        String queryOverlay2;

        if (listOfOutro.size() == 1) {
            int inputIndex = crossFadeParams.getSetOfVideos().size() + offset;
            Pair<String, Float> create = (Pair<String, Float>) CollectionsKt.first(listOfOutro);
            String sourcePath = create.getFirst();

            args.add("-i");
            args.add(sourcePath);

            float duration = create.getSecond().floatValue();
            double fps = 25;
            // Example: duration 4, crossFadeDuration 1 and fadeOutOutro 2 give a 25-frame fade-in
            // and 175 total frames. The fade-out is 50 frames and starts at frame 125.
            int fadeInFrames = (int) Math.ceil(fps * crossFadeDuration);
            int totalFrames = (int) Math.ceil(fps * (duration + crossFadeDuration + crossFadeParams.getFadeOutOutro()));
            int fadeOutFrames = ((int) crossFadeParams.getFadeOutOutro()) * 25;

            queryVideo2 = queryVideo + "[" + inputIndex + ":v]scale=" + nameVideoHW + "," +
                    "loop=" + totalFrames + ":size=1," +
                    "fade=t=in:0:" + fadeInFrames + ":alpha=1," +
                    "fade=t=out:" + (totalFrames - fadeOutFrames) + ":" + fadeOutFrames + "," +
                    "format=pix_fmts=yuva420p," +
                    "setpts=PTS-STARTPTS+" + (startTime - crossFadeDuration) + "/TB[insertV];";

            queryOverlay2 = filterOverlay + "[outV0][insertV]overlay" + insertO;
        } else {
            queryVideo2 = queryVideo;
            double fps = 25;
            int roundedValueOfCrossFade = (int) Math.ceil(fps * crossFadeDuration);
            queryOverlay2 = filterOverlay;
            double nextStart = 0.0;

            int index = 0;
            for (Pair<String, Float> create2 : listOfOutro) {
                int nextIndex = index + 1;
                // This guard throws if the hand-kept index has wrapped negative, which could only
                // happen after more items than fit in an int.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Outro inputs follow the main videos directly, so for example audio plus 3 videos
                // gives the first outro index 4.
                int i = crossFadeParams.getSetOfVideos().size() + offset + index;
                String sourcePath2 = create2.getFirst();

                args.add("-i");
                args.add(sourcePath2);

                float duration2 = create2.getSecond().floatValue();

                if (index == 0) {
                    double firstDuration = duration2;
                    // The first outro is given a fade-in and shifted to start crossFadeDuration
                    // early. The frame count rounds up and covers the duration plus that overlap.
                    int frames = (int) Math.ceil((firstDuration + crossFadeDuration) * fps);
                    queryVideo2 = queryVideo2 + "[" + i + ":v]scale=" + nameVideoHW + "," +
                            "loop=" + frames + ":size=1," +
                            "fade=t=in:0:" + roundedValueOfCrossFade + ":alpha=1," +
                            "format=pix_fmts=yuva420p," +
                            "setpts=PTS-STARTPTS+" + (startTime - crossFadeDuration) + "/TB[" + i + "insertV];";

                    queryOverlay2 = queryOverlay2 + "[outV0][" + i + "insertV]overlay[" + i + "insertO];";

                    // The next outro begins where this one's own duration ends after startTime.
                    // For example, 15 + 3 gives 18.
                    nextStart = startTime + firstDuration;
                } else if (index == listOfOutro.size() - 1) {
                    float framesPerSecond = 25;
                    // The last outro fades out over the final fadeOutOutro seconds of its loop.
                    // For example, duration 3 and a fade of 2 give 125 frames, with the fade-out
                    // starting at 75.
                    int lineIntCrossFade = (int) ((duration2 + crossFadeParams.getFadeOutOutro()) * framesPerSecond);
                    int roundedValueOfCrossFade2 = (int) (framesPerSecond * crossFadeParams.getFadeOutOutro());

                    queryVideo2 = queryVideo2 + "[" + i + ":v]scale=" + nameVideoHW + "," +
                            "loop=" + lineIntCrossFade + ":size=1," +
                            "fade=t=out:" + (lineIntCrossFade - roundedValueOfCrossFade2) + ":" + roundedValueOfCrossFade2 + "," +
                            "format=pix_fmts=yuva420p," +
                            "setpts=PTS-STARTPTS+" + nextStart + "/TB[insertV];";

                    queryOverlay2 = queryOverlay2 + "[" + (i - 1) + "insertO][insertV]overlay" + insertO;
                } else {
                    // A middle outro has no fades. It is placed at nextStart and pushes nextStart
                    // on by its duration.
                    queryVideo2 = queryVideo2 + "[" + i + ":v]scale=" + nameVideoHW + "," +
                            "loop=" + ((int) (25 * duration2)) + ":size=1," +
                            "format=pix_fmts=yuva420p," +
                            "setpts=PTS-STARTPTS+" + nextStart + "/TB[" + i + "insertV];";

                    queryOverlay2 = queryOverlay2 + "[" + (i - 1) + "insertO][" + i + "insertV]overlay[" + i + "insertO];";

                    nextStart = duration2 + nextStart;
                }

                index = nextIndex;
            }
        }
        return new Triple<>(args, queryVideo2, queryOverlay2);
    }

    // Main videos overlaid one on another, with optional fades between them.
    private final Triple<ArrayList<String>, String, String> buildMainChain(
            ArrayList<String> args,
            String queryVideo,
            String filterOverlay,
            CrossFadeParams crossFadeParams,
            int offset) {

        String queryVideo2;
        String queryOverlay2;

        String videoScaleFilter = crossFadeParams.getVideoSize()[0] + ":" + crossFadeParams.getVideoSize()[1];
        // Each clip is scaled until it covers the frame and is then cropped to the exact size. For
        // example, "1920:1080:force_original_aspect_ratio=increase,crop=1920:1080".
        String nameVideo = videoScaleFilter + ":force_original_aspect_ratio=increase,crop=" + crossFadeParams.getVideoSize()[0] + ":" + crossFadeParams.getVideoSize()[1];
        Set<VideoParams> setOfVideos = crossFadeParams.getSetOfVideos();

        List<Triple<String, Float, Float>> listOfIntro = crossFadeParams.getListOfIntro();
        boolean isEmpty = listOfIntro == null || listOfIntro.isEmpty();
        List<Pair<String, Float>> listOfOutro = crossFadeParams.getListOfOutro();
        boolean isEmpty2 = listOfOutro == null || listOfOutro.isEmpty();

        // A single clip is faded out at its end and then placed at its start time. The fade length
        // is capped at half the clip. For example, a cross-fade of 1 s on a 1.5 s clip gives 0.75
        // s, starting at 0.75.
        if (setOfVideos.size() == 1) {
            VideoParams paramsCollection = (VideoParams) CollectionsKt.elementAt(setOfVideos, 0);
            String path = paramsCollection.getPath();
            double startTime = paramsCollection.getStartTime();

            args.add("-i");
            args.add(path);

            String nameOut = INSTANCE.outputLabel(0, isEmpty, isEmpty2, setOfVideos.size() - 1);

            double durationOfFade = Math.min(crossFadeParams.getCrossFadeDuration(), paramsCollection.getOriginalDuration() / 2.0);
            double fadeStart = paramsCollection.getOriginalDuration() - durationOfFade;
            queryVideo2 = queryVideo + "[" + offset + ":v]scale=" + nameVideo + "," +
                    "fade=t=out:st=" + fadeStart + ":d=" + durationOfFade + "," +
                    "format=pix_fmts=yuva420p," +
                    "setpts=PTS-STARTPTS+" + startTime + "/TB" + nameOut;

            queryOverlay2 = filterOverlay;

        } else {
            queryVideo2 = queryVideo;
            queryOverlay2 = filterOverlay;

            Iterator<VideoParams> it = setOfVideos.iterator();
            int index = 0;
            // Fade length of the previous video, used as fade-in of the current one
            double previousFade = 0.0;

            while (it.hasNext()) {
                VideoParams paramsCreate = it.next();
                int index2 = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String path2 = paramsCreate.getPath();
                double startTime2 = paramsCreate.getStartTime();
                double originalDuration2 = paramsCreate.getOriginalDuration();
                double newDuration = paramsCreate.getNewDuration();

                int v = offset + index;
                TransitionType transition = paramsCreate.getTransition();
                if (transition == null) {
                    transition = TransitionType.HARD_CUT;
                }

                TransitionType transitionBefore;
                // The previous clip's transition decides whether this clip fades in. For the first
                // clip it is set to the clip's own transition, but the first-clip branch never
                // reads it.
                if (index == 0) {
                    transitionBefore = transition;
                } else {
                    transitionBefore = ((VideoParams) CollectionsKt.elementAt(setOfVideos, index - 1)).getTransition();
                    if (transitionBefore == null) {
                        transitionBefore = TransitionType.HARD_CUT;
                    }
                }

                // The fade is capped at half the clip's original duration. For example, a
                // cross-fade of 2 s on a 3 s clip gives 1.5 s.
                double fadeDuration = Math.min(crossFadeParams.getCrossFadeDuration(), originalDuration2 / 2.0);

                args.add("-i");
                args.add(path2);

                String query2 = StringsKt.trim(queryVideo2).toString();
                String overlayQuery = StringsKt.trim(queryOverlay2).toString();
                // Passing size - 2 as the last index makes the overlay built at the second-to-last
                // clip carry the stage's final label. With two clips, that is the first clip's
                // overlay.
                String nameOut2 = INSTANCE.outputLabel(index, isEmpty, isEmpty2, setOfVideos.size() - 2);

                // The clip is trimmed to newDuration, while its fade-out times are still taken
                // from originalDuration.
                String queryFade = query2 + "[" + v + ":v]scale=" + nameVideo + "," + "trim=duration=" + newDuration;

                if (index == 0) {
                    String tail;
                    // The first clip fades out only when its own transition is not HARD_CUT. Its
                    // overlay takes its own stream and the next clip's stream directly.
                    if (transition == TransitionType.HARD_CUT) {
                        tail = ",format=pix_fmts=yuva420p," +
                                "setpts=PTS-STARTPTS+" + startTime2 + "/TB[" + v + "v];";
                    } else {
                        tail = ",fade=t=out:st=" + (paramsCreate.getOriginalDuration() - fadeDuration) + ":d=" + fadeDuration + "," +
                                "format=pix_fmts=yuva420p," +
                                "setpts=PTS-STARTPTS+" + startTime2 + "/TB[" + v + "v];";
                    }
                    queryVideo2 = queryFade + tail;
                    queryOverlay2 = overlayQuery + "[" + v + "v][" + (v + 1) + "v]overlay" + nameOut2;
                } else if (index == setOfVideos.size() - 1) {
                    // The last clip fades in with alpha, for the previous clip's fade length, when
                    // the previous transition is not HARD_CUT. It always fades out at its end. No
                    // overlay is added, because the overlay made at the second-to-last clip
                    // already consumes this clip's stream.
                    if (transitionBefore != TransitionType.HARD_CUT) {
                        queryFade = queryFade + ",fade=t=in:st=0:d=" + previousFade + ":alpha=1";
                    }
                    double fadeStart = paramsCreate.getOriginalDuration() - fadeDuration;
                    queryVideo2 = queryFade + ",fade=t=out:st=" + fadeStart + ":d=" + fadeDuration + "," +
                            "format=pix_fmts=yuva420p,setpts=PTS-STARTPTS+" + startTime2 + "/TB[" + v + "v];";
                    queryOverlay2 = overlayQuery;
                } else {
                    // A middle clip fades out according to its own transition and fades in
                    // according to the previous clip's transition. It then joins [overV<index>]
                    // with the next clip, since i3 equals index.
                    if (transition != TransitionType.HARD_CUT) {
                        double fadeStart = paramsCreate.getOriginalDuration() - fadeDuration;
                        queryFade = queryFade + ",fade=t=out:st=" + fadeStart + ":d=" + fadeDuration;
                    }
                    String tail = transitionBefore == TransitionType.HARD_CUT
                            ? ",format=pix_fmts=yuva420p," + "setpts=PTS-STARTPTS+" + startTime2 + "/TB[" + v + "v];"
                            : ",fade=t=in:st=0:d=" + previousFade + ":alpha=1," + "format=pix_fmts=yuva420p," + "setpts=PTS-STARTPTS+" + startTime2 + "/TB[" + v + "v];";
                    queryVideo2 = queryFade + tail;
                    int i3 = v - offset;
                    queryOverlay2 = overlayQuery + "[overV" + i3 + "][" + (v + 1) + "v]overlay" + nameOut2;
                }
                // Carries this clip's fade length forward as the next clip's fade-in length.
                previousFade = fadeDuration;
                index = index2;
            }

        }
        return new Triple<>(args, queryVideo2, queryOverlay2);
    }

    // Extra loops of the audio needed to cover the video
    private final int computeLoopCount(double videoDuration, double audioDuration) {
        // Extra loops of the audio beyond its first play. For example, 95 s of video and 30 s of
        // audio give ceil(2.17) = 3 extra loops, so 4 plays. A video between zero and the audio
        // length long gives 0.
        return (int) Math.ceil((videoDuration / audioDuration) - 1.0);
    }

    private final String outputLabel(int i, boolean isEmptyIntro, boolean isEmptyOutro, int last) {
        // At the last index, it returns [outv] when no intro or outro stage follows, otherwise
        // "[outV0];". At any other index it returns the next chain label, so for example i = 2
        // gives "[overV3];".
        return i == last ? (isEmptyIntro && isEmptyOutro) ? "[outv]" : "[outV0];" : "[overV" + (i + 1) + "];";
    }

    private final String[] buildFfmpegArgs(ArrayList<String> args, FilterCommand filterCommand, double outDuration) {
        // The audio graph comes first. When it is non-empty it ends with ";", so concatenating the
        // three graphs yields valid separators.
        String query = filterCommand.getAudioGraph() + filterCommand.getVideoGraph() + filterCommand.getOverlayGraph();
        // Only output heights of exactly 720, 1080 or 2160 pick a bitrate. Any other height leaves
        // out -b:v.
        String bitrate = bitrateByHeight.get(filterCommand.getVideoSize()[1]);
        args.add("-filter_complex");
        args.add(query);

        args.add("-vcodec");
        args.add("libx264");

        args.add("-map");
        args.add("[outv]");

        // -t, the aac codec and -shortest are added only when an audio graph exists. Otherwise
        // only the video is mapped.
        if (filterCommand.getAudioGraph().length() > 0) {
            args.add("-map");
            args.add("[outa]");

            args.add("-t");
            args.add(String.valueOf(outDuration));

            args.add("-c:a");
            args.add("aac");
            if (filterCommand.getShortest()) {
                args.add("-shortest");
            }
        }
        if (bitrate != null) {
            args.add("-b:v");
            args.add(bitrate);
        }

        args.add("-preset");
        args.add("veryfast");

        String outputPath = filterCommand.getOutputPath();
        // The output path has to be the last argument, after all options.
        args.add(outputPath);

        Object[] array = args.toArray(new String[0]);
        Intrinsics.checkNotNullExpressionValue(array, "toArray(...)");
        String[] strings = (String[]) array;

        return strings;
    }

    private final String[] toStringArray(ArrayList<String> arrayList) {
        Object[] array = arrayList.toArray(new String[0]);
        Intrinsics.checkNotNullExpressionValue(array, "toArray(...)");
        String[] strings = (String[]) array;

        return strings;
    }

    /**
     * Puts a looped copy of the audio track under a video. Input 0 is the audio and input 1 is the
     * video. The output is cut with -t to the probed video length, and the video duration is
     * returned with the arguments.
     */
    public final Pair<String[], Double> buildVideoWithAudio(String videoInput, int[] videoSize, String outputVideoPath, String inputAudioPath) {
        boolean z;
        Intrinsics.checkNotNullParameter(videoInput, "videoInput");
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        Intrinsics.checkNotNullParameter(outputVideoPath, "outputVideoPath");
        Intrinsics.checkNotNullParameter(inputAudioPath, "inputAudioPath");

        double videoDuration = MediaProbe.INSTANCE.getDuration2(videoInput);
        double audioDuration = MediaProbe.INSTANCE.getDuration2(inputAudioPath);
        int sampleRate = MediaProbe.INSTANCE.getSampleRate2(inputAudioPath);

        // When the video is shorter than the audio, -shortest is added as well as the -t limit.
        if (videoDuration < audioDuration) {
            z = true;
        } else {
            z = false;
        }

        String query = "[0:a]asetrate=" + sampleRate + "," +
                "aloop=" + computeLoopCount(videoDuration, audioDuration) + ":size=" + audioDuration + "*" + sampleRate + "[outa]";
        ArrayList<String> args = new ArrayList<>();

        args.add("-y");
        args.add("-ss");
        args.add("0");
        args.add("-i");
        args.add(inputAudioPath);

        args.add("-i");
        args.add(videoInput);

        args.add("-vf");
        args.add("scale=" + videoSize[0] + ":" + videoSize[1]);

        args.add("-filter_complex");
        args.add(query);

        args.add("-map");
        args.add("[outa]");

        args.add("-t");
        args.add(String.valueOf(videoDuration));

        args.add("-c:a");
        args.add("aac");

        args.add("-map");
        args.add("1:v");

        args.add("-vcodec");
        args.add("libx264");

        if (z) {
            args.add("-shortest");
        }
        args.add("-preset");
        args.add("veryfast");

        args.add(outputVideoPath);
        return new Pair<>(toStringArray(args), videoDuration);
    }

    public final Pair<String[], Double> createCrossFadeVideo(CrossFadeParams crossFadeParams) {
        Intrinsics.checkNotNullParameter(crossFadeParams, "crossFadeParams");
        // i becomes the input offset: 1 when an audio path is given, because the audio is then
        // input 0, otherwise 0.
        int length = crossFadeParams.getAudioPath().length();
        int i = 0;
        double audioDuration = length == 0 ? 0.0d : MediaProbe.INSTANCE.getDuration2(crossFadeParams.getAudioPath());
        if (length != 0) {
            i = 1;
        }

        Set<VideoParams> setOfVideos = crossFadeParams.getSetOfVideos();

        ArrayList<String> args = new ArrayList<>();

        double sum = 0.0;
        Iterator<VideoParams> it = setOfVideos.iterator();
        while (it.hasNext()) {
            VideoParams paramsCreate = it.next();
            double originalDuration = paramsCreate.getOriginalDuration();
            sum += originalDuration;
        }
        // The total cross-faded length. For example, clips of 5, 6 and 7 s with a cross-fade of 1
        // s give 18 − 2 = 16. The outro stage starts from this time.
        double size = sum - ((setOfVideos.size() - 1) * crossFadeParams.getCrossFadeDuration());

        double videoDurationWithFadeOut = crossFadeParams.getResultVideoDuration();
        args.add("-y");
        if (crossFadeParams.getAudioPath().length() > 0) {
            args.add("-ss");
            args.add("0");
            args.add("-i");
            args.add(crossFadeParams.getAudioPath());
        }

        // The stage order of main chain, then outros, then intros must match the input-index
        // arithmetic in buildOutro and buildIntro.
        Triple<ArrayList<String>, String, String> flagsOut = buildCrossFade(args, "", "", crossFadeParams, i);
        List<Pair<String, Float>> listOfOutro = crossFadeParams.getListOfOutro();

        if (!(listOfOutro == null || listOfOutro.isEmpty())) {
            flagsOut = INSTANCE.buildOutro(
                    flagsOut.getFirst(),
                    flagsOut.getSecond(),
                    flagsOut.getThird(),
                    crossFadeParams,
                    i,
                    size);
        }
        List<Triple<String, Float, Float>> listOfIntro = crossFadeParams.getListOfIntro();
        if (!(listOfIntro == null || listOfIntro.isEmpty())) {
            flagsOut = INSTANCE.buildIntro(
                    flagsOut.getFirst(),
                    flagsOut.getSecond(),
                    flagsOut.getThird(),
                    crossFadeParams,
                    i);
        }
        // -shortest is requested when the configured result duration is shorter than the audio.
        boolean z = videoDurationWithFadeOut < audioDuration;
        String query = "";

        if (crossFadeParams.getAudioPath().length() != 0) {
            int sampleRate = MediaProbe.INSTANCE.getSampleRate2(crossFadeParams.getAudioPath());
            // The loop count is sized to cover resultVideoDuration, not the summed clip length.
            int loopCount = computeLoopCount(videoDurationWithFadeOut, audioDuration);
            if (!(listOfOutro == null || listOfOutro.isEmpty())) {
                // With outros, the audio fades out with the video's end. For example, a 30 s
                // result and a 2 s fade give st=28. Here the aloop size is computed numerically,
                // for example 1323000.0.
                query = "[0:a]asetrate=" + sampleRate + ",aloop=" + loopCount + ":size=" + (audioDuration * sampleRate) + ",afade=out:st=" + (videoDurationWithFadeOut - crossFadeParams.getFadeOutOutro()) + ":d=" + crossFadeParams.getFadeOutOutro() + "[outa];";
            } else {
                query = "[0:a]asetrate=" + sampleRate + ",aloop=" + loopCount + ":size=" + (audioDuration * sampleRate) + "[outa];";
            }
        }

        String videoGraph = flagsOut.getSecond();
        String overlayGraph = flagsOut.getThird();
        int[] videoSize = crossFadeParams.getVideoSize();
        String outputPath = crossFadeParams.getOutputVideoPath();
        FilterCommand filterCommand = new FilterCommand(videoGraph, overlayGraph, videoSize, outputPath, query, z);

        return new Pair<>(buildFfmpegArgs(flagsOut.getFirst(), filterCommand, videoDurationWithFadeOut), videoDurationWithFadeOut);
    }

    /**
     * Overlay-based variant. The main clips are stacked with alpha fades by buildMainChain, the
     * outros fade in over the end, and then the intros are overlaid. The audio, when present,
     * always gets a fade-out.
     */
    public final Pair<String[], Double> createCrossFadeVideoWithFades(CrossFadeParams crossFadeParams) {
        Intrinsics.checkNotNullParameter(crossFadeParams, "crossFadeParams");

        ArrayList<String> args = new ArrayList<>();
        args.add("-y");

        String audioPath = crossFadeParams.getAudioPath();
        int sampleRate;
        double audioDuration;
        int audioInputs;
        if (audioPath.length() == 0) {
            // With no audio, the sample rate and duration are only placeholders. The audio query
            // below is built only when a path is given.
            sampleRate = 44100;
            audioDuration = 0.0d;
            audioInputs = 0;
        } else {
            MediaProbe mediaProbe = MediaProbe.INSTANCE;
            sampleRate = mediaProbe.getSampleRate2(audioPath);
            args.add("-ss");
            args.add("0");
            args.add("-i");
            args.add(audioPath);
            audioDuration = mediaProbe.getDuration2(audioPath);
            audioInputs = 1;
        }
        Set<VideoParams> setOfVideos = crossFadeParams.getSetOfVideos();

        double resultVideoDuration = crossFadeParams.getResultVideoDuration();
        ArrayList<Double> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(setOfVideos, 10));
        int i2 = 0;
        for (VideoParams paramsCreate : setOfVideos) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            double visibleDuration;
            // The visible share of each clip is summed to find where the outros start. The last
            // clip counts in full, a FADE clip loses its capped fade length, and any other clip
            // counts its trimmed newDuration. Example: 5 s FADE, 6 s cut with newDuration 4, and a
            // last clip of 7 s, with a cross-fade of 1 s, give 4 + 4 + 7 = 15.
            if (i2 == setOfVideos.size() - 1) {
                visibleDuration = paramsCreate.getOriginalDuration();
            } else {
                TransitionType transition = paramsCreate.getTransition();
                if (((transition == null) ? TransitionType.HARD_CUT : transition) == TransitionType.FADE) {
                    visibleDuration = paramsCreate.getOriginalDuration() - Math.min(
                            crossFadeParams.getCrossFadeDuration(),
                            paramsCreate.getOriginalDuration() / 2.0);
                } else {
                    visibleDuration = paramsCreate.getNewDuration();
                }
            }
            arrayList.add(visibleDuration);

            i2 = i3;
        }
        double videoDuration = CollectionsKt.sumOfDouble(arrayList);

        boolean isEmptyIntro = true;
        List<Triple<String, Float, Float>> listOfIntro = crossFadeParams.getListOfIntro();
        if (!(listOfIntro == null || listOfIntro.isEmpty())) {
            isEmptyIntro = false;
        }
        boolean isEmptyOutro = true;
        List<Pair<String, Float>> listOfOutro = crossFadeParams.getListOfOutro();
        if (!(listOfOutro == null || listOfOutro.isEmpty())) {
            isEmptyOutro = false;
        }
        // audioInputs is the index offset, so the main clips start at input 1 when audio is
        // present.
        Triple<ArrayList<String>, String, String> flagsOut = INSTANCE.buildMainChain(args, "", "", crossFadeParams, audioInputs);

        if (!isEmptyOutro) {
            // The outro fade-in overlap is capped by half of the last clip. For example, a
            // cross-fade of 1 s with a last clip of 1.2 s gives 0.6.
            double outroFade = Math.min(crossFadeParams.getCrossFadeDuration(), ((VideoParams) CollectionsKt.last(setOfVideos)).getOriginalDuration() / 2.0);

            flagsOut = INSTANCE.buildOutroFade(
                    flagsOut.getFirst(),
                    flagsOut.getSecond(),
                    flagsOut.getThird(),
                    crossFadeParams,
                    audioInputs,
                    videoDuration,
                    outroFade);
        }
        if (!isEmptyIntro) {
            flagsOut = INSTANCE.buildIntro(flagsOut.getFirst(),
                    flagsOut.getSecond(),
                    flagsOut.getThird(),
                    crossFadeParams,
                    audioInputs);
        }
        // -shortest is added when the audio outlasts the result duration.
        boolean outOfTime = resultVideoDuration < audioDuration;
        String audioQuery = "";
        if (crossFadeParams.getAudioPath().length() != 0) {
            float fadeOutOutro = crossFadeParams.getFadeOutOutro();
            // The loop count is chosen so the audio covers resultVideoDuration. The fade-out always
            // starts fadeOutOutro seconds before resultVideoDuration.
            audioQuery = "[0:a]asetrate=" + sampleRate + ",aloop=" + computeLoopCount(resultVideoDuration, audioDuration) + ":size=" + (audioDuration * sampleRate) + ",afade=out:st=" + (resultVideoDuration - fadeOutOutro) + ":d=" + fadeOutOutro + "[outa];";
        }

        String videoGraph = flagsOut.getSecond();
        String overlayGraph = flagsOut.getThird();
        int[] videoSize = crossFadeParams.getVideoSize();
        String outputPath = crossFadeParams.getOutputVideoPath();
        FilterCommand filterCommand = new FilterCommand(videoGraph, overlayGraph, videoSize, outputPath, audioQuery, outOfTime);
        return new Pair<>(buildFfmpegArgs(flagsOut.getFirst(), filterCommand, resultVideoDuration), resultVideoDuration);
    }

    /**
     * Standalone xfade chain over a set of clips, with no intros or outros. It returns the
     * arguments and the cross-faded length. For example, clips of 5, 6 and 7 s with a cross-fade
     * of 1 s give 16 s.
     */
    public final Pair<String[], Double> createCrossFadeSet(Set<VideoParams> setOfVideos, double crossFadeDuration, int[] videoSize, String outputVideoPath, String inputAudioPath) {
        Intrinsics.checkNotNullParameter(setOfVideos, "setOfVideos");
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        Intrinsics.checkNotNullParameter(outputVideoPath, "outputVideoPath");
        Intrinsics.checkNotNullParameter(inputAudioPath, "inputAudioPath");

        ArrayList<String> args = new ArrayList<>();

        int i = 0;
        double audioDuration = inputAudioPath.length() == 0 ? 0.0d : MediaProbe.INSTANCE.getDuration2(inputAudioPath);
        int length = inputAudioPath.length();
        if (length != 0) {
            i = 1;
        }

        double size = 0.0;
        Iterator<VideoParams> it = setOfVideos.iterator();
        while (it.hasNext()) {
            VideoParams paramsCreate = it.next();
            size += paramsCreate.getOriginalDuration();
        }
        double size2 = size - ((setOfVideos.size() - 1) * crossFadeDuration);
        String nameOutW = videoSize[0] + ":" + videoSize[1];

        args.add("-y");
        if (inputAudioPath.length() > 0) {
            args.add("-ss");
            args.add("0");
            args.add("-i");
            args.add(inputAudioPath);
        }
        int count = setOfVideos.size();
        String queryVideo = "";
        String queryOver = "";
        double offsetTime = 0.0d;

        for (int index = 0; index < count; index++) {
            VideoParams videoParams = (VideoParams) CollectionsKt.elementAt(setOfVideos, index);
            String path = videoParams.getPath();
            double originalDuration = videoParams.getOriginalDuration();

            args.add("-i");
            args.add(path);
            String str4 = StringsKt.trim(queryVideo).toString();
            String str5 = StringsKt.trim(queryOver).toString();

            // Same running offset as in buildCrossFade: after clip k it is the sum of the first
            // k+1 durations minus (k+1) cross-fades.
            offsetTime += originalDuration - crossFadeDuration;
            int v = i + index;
            queryVideo = str4 + "[" + v + ":v]scale=" + nameOutW + "," +
                    "settb=AVTB[" + v + "v];";

            String outLabel;
            if (index == setOfVideos.size() - 2) {
                // Nothing follows this chain, so the xfade made at the second-to-last clip is
                // labelled [outv] directly.
                outLabel = ",format=yuva420p[outv]";
            } else {
                outLabel = "[overV" + (index + 1) + "];";
            }

            String xfade;
            if (setOfVideos.size() == 1) {
                // A single video needs no xfade; its scaled stream only gets the format step.
                xfade = "[" + v + "v]format=yuva420p[outv]";
            } else if (index == 0) {
                xfade = "[" + v + "v][" + (v + 1) + "v]" + "xfade=" +
                        "transition=fade:duration=" + crossFadeDuration + ":" +
                        "offset=" + offsetTime + outLabel;
            } else if (index == setOfVideos.size() - 1) {
                // The last clip adds only its scaled stream, because the previous xfade already
                // consumes it.
                xfade = "";
            } else {
                xfade = "[overV" + index + "][" + (v + 1) + "v]" + "xfade=" +
                        "transition=fade:duration=" + crossFadeDuration + ":" +
                        "offset=" + offsetTime + outLabel;
            }
            queryOver = str5 + xfade;
        }
        // -shortest is requested when the audio is longer than the cross-faded video.
        boolean z = size2 < audioDuration;
        String query2 = "";

        if (inputAudioPath.length() != 0) {
            int sampleRate = MediaProbe.INSTANCE.getSampleRate2(inputAudioPath);
            // As in buildVideoWithAudio, the aloop size is passed as a text product of duration
            // and sample rate.
            query2 = "[0:a]asetrate=" + sampleRate + ",aloop=" + computeLoopCount(size2, audioDuration) + ":size=" + audioDuration + "*" + sampleRate + "[outa];";
        }

        FilterCommand filterCommand = new FilterCommand(queryVideo, queryOver, videoSize, outputVideoPath, query2, z);

        return new Pair<>(buildFfmpegArgs(args, filterCommand, size2), size2);
    }

    public final String[] extractFrame(String videoPath, String time, String outputImagePath, int[] videoSize) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(outputImagePath, "outputImagePath");
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");

        ArrayList<String> args = new ArrayList<>();

        args.add("-y");
        // Placing -ss before -i seeks the input to the given time. One frame scaled to videoSize
        // is then written to the image path.
        args.add("-ss");
        args.add(time);
        args.add("-i");
        args.add(videoPath);

        args.add("-vf");
        args.add("scale=" + videoSize[0] + ":" + videoSize[1]);

        args.add("-frames:v");
        args.add("1");

        args.add(outputImagePath);
        Object[] array = args.toArray(new String[0]);
        Intrinsics.checkNotNullExpressionValue(array, "toArray(...)");
        String[] strings = (String[]) array;
        return strings;
    }
}
