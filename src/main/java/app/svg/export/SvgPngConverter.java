/*
 * Splits SVG text line by line into three SVG files (a base image, the contents of the group with
 * id ghost and the contents of the group with id confirmation) and then renders each of them to a
 * PNG whose height comes from the screen width. Both public methods run the same loop and differ
 * only in how MediaFileManager resolves file paths. A single SplitFileState carries across lines
 * which output is active, which group is open, the nested group depth, whether the style header is
 * finished and which files already hold </svg>. For each line the order is: style header, ghost
 * tags, confirmation tags, base write, element write; skip flags set by the earlier steps keep a
 * line from being written twice.
 */
package app.svg.export;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import app.input.MediaFileManager;

import com.brinedex.data.models.mediaset.CartridgeModel;
import com.brinedex.misc.extensions.ContextExtensionsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.Iterator;

public final class SvgPngConverter {
    public static final Companion Companion;
    private final Context context;
    private final int displayHeight;
    /**
     * Resolves every SVG and PNG path used here, either from a cartridge model or from a name.
     */
    private final MediaFileManager fileUtils;

    static {
        Companion obj = new Companion(null);
        Companion = obj;
    }

    public SvgPngConverter(Context context, MediaFileManager fileUtils) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
        this.context = context;
        this.fileUtils = fileUtils;
        // Despite the field name, the value is the screen width; convertSvgFile uses it as the PNG
        // height.
        this.displayHeight = ContextExtensionsKt.getScreenWidth(context);
    }

    /**
     * Element type keys: 1 is ghost and 2 is confirmation, and in the end-tag map 3 is the base
     * file.
     */
    public final void convertCartridge(Reader svgReader, CartridgeModel cartridgeModel) throws SVGParseException, IOException {
        Intrinsics.checkNotNullParameter(svgReader, "reader");
        Intrinsics.checkNotNullParameter(cartridgeModel, "cartridgeModel");
        File baseSvgFile = this.fileUtils.getBaseSvgFile(cartridgeModel);
        File ghostFile = this.fileUtils.getGhostSvgFile(cartridgeModel);
        File confirmFile = this.fileUtils.getConfirmationSvgFile(cartridgeModel);
        // Old split files are removed before the new ones are written.
        baseSvgFile.delete();
        ghostFile.delete();
        confirmFile.delete();
        // The writers use the platform default charset.
        OutputStreamWriter baseFileWriter = new OutputStreamWriter(new FileOutputStream(baseSvgFile));
        OutputStreamWriter ghostFileWriter = new OutputStreamWriter(new FileOutputStream(ghostFile));
        OutputStreamWriter confirmFileWriter = new OutputStreamWriter(new FileOutputStream(confirmFile));
        BufferedReader reader = new BufferedReader(svgReader);
        // A new state object for each conversion, so no flags or counts carry over from an earlier
        // call.
        MediaFileManager.SplitFileState state = new MediaFileManager.SplitFileState(false, false, false, false, 0, false, null, null, null, 511, null);
        Throwable cause = null;
        try {
            // The first line is read and skipped; each following line is routed to the split files.
            String line = reader.readLine();
            while (line != null) {
                // The skip flags only apply to the line on which a start or end tag was split, so
                // they are cleared before each new line.
                state.setShouldSkipWriteToBase(false);
                state.setShouldSkipWriteToElementType(false);
                line = reader.readLine();
                if (line == null) {
                    // End of input: close every file that has not received its own </svg>.
                    Boolean baseEndTag = state.getHasEndSvgTagMap().get(Integer.valueOf(3));
                    Boolean closed = Boolean.TRUE;
                    // A missing map entry compares unequal to TRUE, so a file with no recorded
                    // </svg> gets one. For example, when </svg> arrives while base is active, key
                    // 3 is set, but keys 1 and 2 are absent, so both element files are closed
                    // here.
                    if (!Intrinsics.areEqual(baseEndTag, closed)) {
                        baseFileWriter.write("</svg>");
                    }

                    if (!Intrinsics.areEqual(state.getHasEndSvgTagMap().get(2), closed)) {
                        confirmFileWriter.write("</svg>");
                    }

                    if (!Intrinsics.areEqual(state.getHasEndSvgTagMap().get(1), closed)) {
                        ghostFileWriter.write("</svg>");
                    }
                } else {
                    String currentLine = line;
                    // Runs first because a line holding </style> sets the element skip flag for
                    // that line.
                    this.writeStyleHeader(currentLine, state, ghostFileWriter, confirmFileWriter);
                    Boolean completed = state.getCompleteParseElement().get(1);
                    boolean isGhostReceive = completed != null ? completed.booleanValue() : false;
                    // Once the ghost group has closed, its tags are no longer looked for, so only
                    // the first ghost group is extracted.
                    if (!isGhostReceive) {
                        this.writeStartTag("<g id=\"ghost\"", currentLine, state, baseFileWriter, ghostFileWriter, 1);
                        this.writeEndTag("</g>", currentLine, state, baseFileWriter, ghostFileWriter, 1);
                    }

                    boolean isConfirmationReceived = false;
                    completed = state.getCompleteParseElement().get(2);
                    if (completed != null) {
                        isConfirmationReceived = completed.booleanValue();
                    }

                    if (!isConfirmationReceived) {
                        this.writeStartTag("<g id=\"confirmation\"", currentLine, state, baseFileWriter, confirmFileWriter, 2);
                        this.writeEndTag("</g>", currentLine, state, baseFileWriter, confirmFileWriter, 2);
                    }

                    // Base gets the whole line only when it is the active output and no end-tag
                    // split on this line has already written the part after </g> to it.
                    if (state.getWriteToBase() && !state.getShouldSkipWriteToBase()) {
                        this.log("write to base");
                        baseFileWriter.write(currentLine);
                        // Recording </svg> keeps the end-of-input step from appending a second
                        // one.
                        if (StringsKt.contains((CharSequence)currentLine, (CharSequence)"</svg>", false)) {
                            state.getHasEndSvgTagMap().put(3, Boolean.TRUE);
                        }
                    }

                    if (state.getWriteToFoundedElementType() && !state.getShouldSkipWriteToElementType()) {
                        // At most one group is marked as found at a time, so at most one of these
                        // calls writes the line.
                        this.writeIfActive(currentLine, state, ghostFileWriter, 1);
                        this.writeIfActive(currentLine, state, confirmFileWriter, 2);
                    }
                }
            }

            // Flushing inside the try lets write errors reach the catch before the streams are
            // closed.
            baseFileWriter.flush();
            ghostFileWriter.flush();
            confirmFileWriter.flush();
        } catch (Throwable e) {
            cause = e;
            throw e;
        } finally {
            // closeFinally closes each stream; if the loop failed, any close failure is attached
            // to that error as suppressed instead of replacing it. The writers close before the
            // reader.
            CloseableKt.closeFinally(baseFileWriter, cause);
            CloseableKt.closeFinally(ghostFileWriter, cause);
            CloseableKt.closeFinally(confirmFileWriter, cause);
            CloseableKt.closeFinally(reader, cause);
        }

        File basePngFile = this.fileUtils.getBasePngFile(cartridgeModel);
        File ghostPngFile = this.fileUtils.getGhostPngFile(cartridgeModel);
        File confirmPngFile = this.fileUtils.getConfirmationPngFile(cartridgeModel);
        // Old PNGs are deleted even for groups that are not rendered, so a missing group leaves no
        // PNG from an earlier run.
        basePngFile.delete();
        ghostPngFile.delete();
        confirmPngFile.delete();
        this.log("saving base to png");
        this.convertSvgFile(baseSvgFile, basePngFile);
        // Within this class, a key is put into this map by writeStartTag when that group's opening
        // tag is found, so a group absent from the SVG gets no PNG.
        if (state.getFoundedElementTypesMap().containsKey(1)) {
            this.log("saving ghost to png");
            this.convertSvgFile(ghostFile, ghostPngFile);
        }

        if (state.getFoundedElementTypesMap().containsKey(2)) {
            this.log("saving confirmation to png");
            this.convertSvgFile(confirmFile, confirmPngFile);
        }
    }

    /**
     * Same splitting and rendering as convertCartridge, but the SVG files are resolved from
     * nameSvg and the PNG files from namePng; any change to the loop has to be made in both
     * methods.
     */
    public final void convertNamedCartridge(Reader svgReader, String nameSvg, String namePng) throws SVGParseException, IOException {
        Intrinsics.checkNotNullParameter(svgReader, "reader");
        Intrinsics.checkNotNullParameter(nameSvg, "nameSvg");
        Intrinsics.checkNotNullParameter(namePng, "namePng");
        File baseSvgFile = this.fileUtils.getBaseSvgFileByName(nameSvg);
        File ghostFile = this.fileUtils.getGhostSvgFileByName(nameSvg);
        File confirmFile = this.fileUtils.getConfirmationSvgFileByName(nameSvg);
        baseSvgFile.delete();
        ghostFile.delete();
        confirmFile.delete();
        OutputStreamWriter baseFileWriter = new OutputStreamWriter(new FileOutputStream(baseSvgFile));
        OutputStreamWriter ghostFileWriter = new OutputStreamWriter(new FileOutputStream(ghostFile));
        OutputStreamWriter confirmFileWriter = new OutputStreamWriter(new FileOutputStream(confirmFile));
        BufferedReader reader = new BufferedReader(svgReader);
        MediaFileManager.SplitFileState state = new MediaFileManager.SplitFileState(false, false, false, false, 0, false, null, null, null, 511, null);
        Throwable cause = null;
        try {
            // The first line is read and skipped; each following line is routed to the split files.
            String line = reader.readLine();
            while (line != null) {
                state.setShouldSkipWriteToBase(false);
                state.setShouldSkipWriteToElementType(false);
                line = reader.readLine();
                if (line == null) {
                    // End of input: close every file that has not received its own </svg>.
                    Boolean baseEndTag = state.getHasEndSvgTagMap().get(Integer.valueOf(3));
                    Boolean closed = Boolean.TRUE;
                    if (!Intrinsics.areEqual(baseEndTag, closed)) {
                        baseFileWriter.write("</svg>");
                    }

                    if (!Intrinsics.areEqual(state.getHasEndSvgTagMap().get(2), closed)) {
                        confirmFileWriter.write("</svg>");
                    }

                    if (!Intrinsics.areEqual(state.getHasEndSvgTagMap().get(1), closed)) {
                        ghostFileWriter.write("</svg>");
                    }
                } else {
                    String currentLine = line;
                    this.writeStyleHeader(currentLine, state, ghostFileWriter, confirmFileWriter);
                    Boolean completed = state.getCompleteParseElement().get(1);
                    boolean isGhostReceive = completed != null ? completed.booleanValue() : false;
                    if (!isGhostReceive) {
                        this.writeStartTag("<g id=\"ghost\"", currentLine, state, baseFileWriter, ghostFileWriter, 1);
                        this.writeEndTag("</g>", currentLine, state, baseFileWriter, ghostFileWriter, 1);
                    }

                    boolean isConfirmationReceived = false;
                    completed = state.getCompleteParseElement().get(2);
                    if (completed != null) {
                        isConfirmationReceived = completed.booleanValue();
                    }

                    if (!isConfirmationReceived) {
                        this.writeStartTag("<g id=\"confirmation\"", currentLine, state, baseFileWriter, confirmFileWriter, 2);
                        this.writeEndTag("</g>", currentLine, state, baseFileWriter, confirmFileWriter, 2);
                    }

                    if (state.getWriteToBase() && !state.getShouldSkipWriteToBase()) {
                        this.log("write to base");
                        baseFileWriter.write(currentLine);
                        if (StringsKt.contains((CharSequence)currentLine, (CharSequence)"</svg>", false)) {
                            state.getHasEndSvgTagMap().put(3, Boolean.TRUE);
                        }
                    }

                    if (state.getWriteToFoundedElementType() && !state.getShouldSkipWriteToElementType()) {
                        this.writeIfActive(currentLine, state, ghostFileWriter, 1);
                        this.writeIfActive(currentLine, state, confirmFileWriter, 2);
                    }
                }
            }

            baseFileWriter.flush();
            ghostFileWriter.flush();
            confirmFileWriter.flush();
        } catch (Throwable e) {
            cause = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(baseFileWriter, cause);
            CloseableKt.closeFinally(ghostFileWriter, cause);
            CloseableKt.closeFinally(confirmFileWriter, cause);
            CloseableKt.closeFinally(reader, cause);
        }

        // PNG paths come from namePng, separately from the SVG name.
        File basePngFile = this.fileUtils.getBasePngFileByName(namePng);
        File ghostPngFile = this.fileUtils.getGhostPngFileByName(namePng);
        File confirmPngFile = this.fileUtils.getConfirmationPngFileByName(namePng);
        basePngFile.delete();
        ghostPngFile.delete();
        confirmPngFile.delete();
        this.log("saving base to png");
        this.convertSvgFile(baseSvgFile, basePngFile);
        // Rendered only if writeStartTag found this group's opening tag.
        if (state.getFoundedElementTypesMap().containsKey(1)) {
            this.log("saving ghost to png");
            this.convertSvgFile(ghostFile, ghostPngFile);
        }

        if (state.getFoundedElementTypesMap().containsKey(2)) {
            this.log("saving confirmation to png");
            this.convertSvgFile(confirmFile, confirmPngFile);
        }
    }

    /**
     * Until a line containing </style> appears, each line is copied to both element files so that
     * they share the root element and the styles. On that line the text is cut just after the tag,
     * e.g. "a</style><g>" writes "a</style>", and element writing is switched off, so the rest of
     * the line reaches only the base file if base is active.
     */
    private final void writeStyleHeader(String line, MediaFileManager.SplitFileState state, OutputStreamWriter ghostFileWriter, OutputStreamWriter confirmFileWriter) throws IOException {
        if (StringsKt.contains((CharSequence)line, (CharSequence)"</style>", false)) {
            int styleEndIndex = StringsKt.indexOf((CharSequence)line, "</style>", 0, false);
            if (styleEndIndex != -1) {
                this.log("finishWriteHeaderWithStyle");
                state.setFinishWriteHeaderWithStyle(true);
                state.setWriteToFoundedElementType(false);
                state.setShouldSkipWriteToElementType(true);
                int subStyleEndIndex = styleEndIndex + "</style>".length();
                String header = line.substring(0, subStyleEndIndex);
                Intrinsics.checkNotNullExpressionValue(header, "substring(...)");
                ghostFileWriter.write(header);
                confirmFileWriter.write(header);
            }
        } else if (!state.getFinishWriteHeaderWithStyle()) {
            ghostFileWriter.write(line);
            confirmFileWriter.write(line);
            this.log("write style");
        }

    }

    /**
     * On a line holding the opening tag, every known group is marked not found, this one is marked
     * found, and output moves from base to this group's file. If the header was still being
     * copied, writeStyleHeader has already written the line, so it only ends the header. Otherwise
     * the line is split at the tag, e.g. "  <g id=\"ghost\">" at index 2 sends "  " to base and
     * the rest to the group file. The counter then includes the group's own opening tag.
     */
    private final void writeStartTag(String searchingTag, String line, MediaFileManager.SplitFileState state, OutputStreamWriter baseFileWriter, OutputStreamWriter fileWriter, int elementType) throws IOException {
        Boolean isFinding = state.getFoundedElementTypesMap().get(elementType);
        boolean isFindingReceive = isFinding != null ? isFinding.booleanValue() : false;
        if (StringsKt.contains((CharSequence)line, (CharSequence)searchingTag, false)) {
            this.log("find tag = " + searchingTag);
            int indexOfTag = StringsKt.indexOf((CharSequence)line, searchingTag, 0, false);
            if (indexOfTag != -1) {
                Iterator iterator = state.getFoundedElementTypesMap().keySet().iterator();

                while(iterator.hasNext()) {
                    int key = ((Number)iterator.next()).intValue();
                    state.getFoundedElementTypesMap().put(key, Boolean.FALSE);
                }

                state.getFoundedElementTypesMap().put(elementType, Boolean.TRUE);
                state.setWriteToBase(false);
                state.setWriteToFoundedElementType(true);
                // Keeps writeIfActive from writing this line again after it has been split here.
                state.setShouldSkipWriteToElementType(true);
                if (!state.getFinishWriteHeaderWithStyle()) {
                    state.setFinishWriteHeaderWithStyle(true);
                    this.log("this line was already write to file when write to header style");
                } else {
                    this.log("shouldSkipWriteToElementType = true");
                    if (indexOfTag == 0) {
                        fileWriter.write(line);
                    } else {
                        String part = line.substring(0, indexOfTag);
                        Intrinsics.checkNotNullExpressionValue(part, "substring(...)");
                        baseFileWriter.write(part);
                        part = line.substring(indexOfTag, line.length());
                        Intrinsics.checkNotNullExpressionValue(part, "substring(...)");
                        fileWriter.write(part);
                    }
                }

                state.setCountGTagInFoundedElementType(state.getCountGTagInFoundedElementType() + 1);
                this.log("countGTagInFoundedElementType after found confirmation text++ = " + state.getCountGTagInFoundedElementType());
            }
        } else if (isFindingReceive && StringsKt.contains((CharSequence)line, "<g", false)) {
            state.setCountGTagInFoundedElementType(state.getCountGTagInFoundedElementType() + 1);
            this.log("countGTagInFoundedElementType ++ = " + state.getCountGTagInFoundedElementType());
        }

    }

    /**
     * Handles a </g> while this group is open. The depth is lowered first; if it is still above
     * zero, a nested group closed and the line is written normally by writeIfActive. At zero the
     * group ends and output returns to base. A line ending in </g> goes wholly to the group file;
     * otherwise it is split after the first </g>, e.g. "</g><rect/>" sends "</g>" to the group
     * file and "<rect/>" to base. The group is then marked complete so it is not searched again.
     */
    private final void writeEndTag(String searchingTag, String line, MediaFileManager.SplitFileState state, OutputStreamWriter baseFileWriter, OutputStreamWriter fileWriter, int elementType) throws IOException {
        Boolean isFinding = state.getFoundedElementTypesMap().get(elementType);
        boolean isFindingReceive = isFinding != null ? isFinding.booleanValue() : false;
        if (isFindingReceive && StringsKt.contains((CharSequence)line, (CharSequence)searchingTag, false)) {
            // Nested <g> groups opened inside the element must be closed before the element itself ends.
            if (state.getCountGTagInFoundedElementType() > 0) {
                state.setCountGTagInFoundedElementType(state.getCountGTagInFoundedElementType() - 1);
                this.log("countGTagInFoundedElementType -- = " + state.getCountGTagInFoundedElementType());
                if (state.getCountGTagInFoundedElementType() > 0) {
                    return;
                }
            }

            int index = StringsKt.indexOf((CharSequence)line, searchingTag, 0, false);
            if (index != -1 && isFindingReceive) {
                state.getFoundedElementTypesMap().put(elementType, Boolean.FALSE);
                state.setWriteToFoundedElementType(false);
                state.setWriteToBase(true);
                // The part after </g> has already gone to base, so the usual base write for this
                // line is skipped.
                state.setShouldSkipWriteToBase(true);
                this.log("end tag = " + searchingTag);
                if (StringsKt.endsWith(line, searchingTag, false)) {
                    fileWriter.write(line);
                } else {
                    String part = line.substring(searchingTag.length() + index, line.length());
                    Intrinsics.checkNotNullExpressionValue(part, "substring(...)");
                    baseFileWriter.write(part);
                    part = line.substring(0, index + searchingTag.length());
                    Intrinsics.checkNotNullExpressionValue(part, "substring(...)");
                    fileWriter.write(part);
                }

                state.getCompleteParseElement().put(elementType, Boolean.TRUE);
            }
        }

    }

    /**
     * Drops its message, so none of the log calls in this class produce output.
     */
    private final void log(String message) {
    }

    /**
     * Writes the whole line to this group's file only while the group is open, and records an
     * </svg> in it so the end-of-input step does not add another.
     */
    private final void writeIfActive(String line, MediaFileManager.SplitFileState state, OutputStreamWriter fileWriter, int elementType) throws IOException {
        Boolean isFindingReceive = state.getFoundedElementTypesMap().get(elementType);
        boolean isFinding = isFindingReceive != null ? isFindingReceive.booleanValue() : false;
        if (isFinding) {
            this.log(elementType == 1 ? "write to ghost" : "write to confirmation");
            if (StringsKt.contains((CharSequence)line, (CharSequence)"</svg>", false)) {
                state.getHasEndSvgTagMap().put(elementType, Boolean.TRUE);
            }

            fileWriter.write(line);
        }

    }

    /**
     * Renders at height displayHeight and width height times the document aspect ratio, e.g.
     * height 1080 with ratio 0.5 gives 540 by 1080. Parse and render errors are logged and
     * rethrown to the caller.
     */
    private final void convertSvgFile(File svgFile, File pngFile) throws SVGParseException, IOException {
        try {
            SVG svg = SVG.getFromInputStream(new FileInputStream(svgFile));
            int height = this.displayHeight;
            Logger.errorf("height = " + height);
            Picture picture = svg.renderToPicture((int) (height * svg.getDocumentAspectRatio()), height);
            Bitmap bitmap = this.renderToBitmap(new PictureDrawable(picture));
            this.saveBitmapToFile(bitmap, pngFile);
        } catch (Exception e) {
            Logger.errorf("fail parse svg from file");
            throw e;
        }
    }

    private final Bitmap renderToBitmap(PictureDrawable pictureDrawable) {
        // PictureDrawable's intrinsic size is the picture's size, so the bitmap matches the
        // rendered dimensions; ARGB_8888 keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(pictureDrawable.getPicture());
        return bitmap;
    }

    private final void saveBitmapToFile(Bitmap bitmap, File destination) throws IOException {
        OutputStream stream = new FileOutputStream(destination);
        Throwable cause = null;

        try {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            Logger.errorf("saveBitmapToDisk");
        } catch (Throwable e) {
            cause = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(stream, cause);
        }

    }

    /**
     * Has no members; the only instance is created when the class loads.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
