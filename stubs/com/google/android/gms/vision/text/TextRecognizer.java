// Stand-in for play-services-vision's TextRecognizer, whose OCR engine is a Play services module
// that does not exist off a device. It hands the work on to Debian's tesseract-ocr (the
// `tesseract` program): the frame's bitmap goes in as a PNG, the TSV words come back grouped into
// one TextBlock per tesseract block. Operational while `tesseract` can be run.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TextRecognizer extends Detector<TextBlock> {
    private static final String TESSERACT = System.getProperty("tesseract.path", "tesseract");

    private TextRecognizer() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }

    @Override
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            return blocks;
        }
        File png = null;
        try {
            png = File.createTempFile("ocr-frame", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Page segmentation mode 6 makes tesseract treat the image as one uniform block of
            // text, so most frames give a single TextBlock, where the Play services recognizer
            // splits text into blocks itself.
            Process process = new ProcessBuilder(TESSERACT, png.getAbsolutePath(), "stdout", "--psm", "6", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String tsv = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            parse(tsv, blocks);
        } catch (IOException e) {
            return blocks;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (png != null) {
                png.delete();
            }
        }
        return blocks;
    }

    /** Columns: level page block par line word left top width height conf text. */
    private static void parse(String tsv, SparseArray<TextBlock> blocks) {
        Map<Integer, StringBuilder> texts = new LinkedHashMap<>();
        Map<Integer, Rect> boxes = new LinkedHashMap<>();
        Map<Integer, String> lastLine = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t");
            if (c.length < 11 || !c[0].matches("\\d+")) {
                continue;
            }
            int level = Integer.parseInt(c[0]);
            int block = Integer.parseInt(c[2]);
            if (level == 2) {
                int left = Integer.parseInt(c[6]);
                int top = Integer.parseInt(c[7]);
                boxes.put(block, new Rect(left, top, left + Integer.parseInt(c[8]), top + Integer.parseInt(c[9])));
            }
            String word = c.length > 11 ? c[11].trim() : "";
            if (level != 5 || word.isEmpty()) {
                continue;
            }
            StringBuilder text = texts.computeIfAbsent(block, k -> new StringBuilder());
            String line = c[3] + "/" + c[4];
            if (text.length() > 0) {
                text.append(line.equals(lastLine.get(block)) ? " " : "\n");
            }
            lastLine.put(block, line);
            text.append(word);
        }
        for (Map.Entry<Integer, StringBuilder> e : texts.entrySet()) {
            // A block with words but no level-2 row gets an empty Rect here, whereas Play services
            // gives each block its own bounding box.
            Rect box = boxes.get(e.getKey());
            blocks.append(e.getKey(), new TextBlock(e.getValue().toString(), box == null ? new Rect() : box));
        }
    }

    @Override
    public boolean isOperational() {
        try {
            Process process = new ProcessBuilder(TESSERACT, "--version").redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public void release() {
        super.release();
    }
}
