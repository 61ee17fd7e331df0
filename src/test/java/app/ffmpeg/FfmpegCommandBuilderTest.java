/*
 * Checks the ffmpeg argument arrays that FfmpegCommandBuilder builds to join two clips: a plain
 * cross-fade, a fade-and-overlay graph, and a video-with-audio command whose music file is absent.
 * Each test reads the filter graph as the argument right after -filter_complex and matches
 * substrings of it, so the assertions depend on the exact text and number formatting the builder
 * emits.
 */
package app.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;

/** Command building for joining recorded clips (without music, or with a music file that can't be probed). */
public class FfmpegCommandBuilderTest {
    /**
     * Two clips back to back. The first starts at 0 and lasts 5 s, and the second starts at 5 and
     * lasts 4 s, so together they span 9 s. LinkedHashSet keeps insertion order, and the expected
     * -i order and the [0v], [1v] labels follow that order.
     */
    private final LinkedHashSet<FfmpegCommandBuilder.VideoParams> clips = new LinkedHashSet<>(Arrays.asList(
        new FfmpegCommandBuilder.VideoParams("/clips/0.mp4", 0, 5, 5, TransitionType.HARD_CUT),
        new FfmpegCommandBuilder.VideoParams("/clips/1.mp4", 5, 4, 4, TransitionType.HARD_CUT)));

    @Test
    public void crossFadeStartsOneFadeBeforeTheFirstClipEnds() {
        List<String> args = Arrays.asList(FfmpegCommandBuilder.INSTANCE.createCrossFadeSet(
            clips, 1.0, new int[]{1920, 1080}, "/clips/out.mp4", "").getFirst());
        // indexOf gives -1 when the flag is missing, which would read the first argument instead
        // and fail the assertions below.
        String graph = args.get(args.indexOf("-filter_complex") + 1);
        // With a 1.0 s fade, the offset is the first clip's length minus the fade: 5.0 - 1.0 =
        // 4.0. The second clip therefore starts blending in one second before the first ends.
        assertTrue(graph, graph.contains("[0v][1v]xfade=transition=fade:duration=1.0:offset=4.0") && graph.endsWith("[outv]"));
        assertEquals(Arrays.asList("-y", "-i", "/clips/0.mp4", "-i", "/clips/1.mp4"), args.subList(0, 5));
        // The music path passed in is empty, so no audio output label may appear.
        assertFalse("no music, no audio map", args.contains("[outa]"));
        assertEquals("/clips/out.mp4", args.get(args.size() - 1));
    }

    @Test
    public void clipsArePlacedAtTheirStartTimesAndTheLastFadesOut() {
        FfmpegCommandBuilder.CrossFadeParams params = new FfmpegCommandBuilder.CrossFadeParams(clips, 1.0, new int[]{1280, 720},
            1f, 1f, 3f, Collections.emptyList(), Collections.emptyList(), 9.0, "", "/clips/out.mp4");
        Pair<String[], Double> command = FfmpegCommandBuilder.INSTANCE.createCrossFadeVideoWithFades(params);
        List<String> args = Arrays.asList(command.getFirst());
        String graph = args.get(args.indexOf("-filter_complex") + 1);
        // The first clip is cropped to the requested 1280x720, trimmed to its 5 s, and kept at
        // time 0.
        assertTrue(graph, graph.contains("crop=1280:720,trim=duration=5.0,format=pix_fmts=yuva420p,setpts=PTS-STARTPTS+0.0/TB[0v]"));
        // The second clip fades out over its last second, at 4.0 - 1.0 = 3.0 s of its own length,
        // and setpts shifts it to its start at 5.0 s.
        assertTrue(graph, graph.contains("trim=duration=4.0,fade=t=out:st=3.0:d=1.0,format=pix_fmts=yuva420p,setpts=PTS-STARTPTS+5.0/TB[1v]"));
        assertTrue(graph, graph.endsWith("[0v][1v]overlay[outv]"));
        // The second value of the pair is the total length: 5 + 4 = 9 s, the 9.0 given in params.
        assertEquals(9.0, command.getSecond(), 0.0);
    }

    @Test
    public void aMusicFileThatCannotBeProbedStillGivesACommand() {
        String[] args = FfmpegCommandBuilder.INSTANCE.buildVideoWithAudio("/clips/0.mp4", new int[]{1920, 1080},
            "/clips/out.mp4", "/clips/missing.mp3").getFirst();
        assertEquals("/clips/out.mp4", args[args.length - 1]);
    }
}
