/*
 * An editor that mixes text and pictures. Each picture is stored in the text as its file path, and
 * an ImageSpan covering that path draws the bitmap in its place. insertBitmap decodes the file at
 * a reduced size, scales it to the editor's content width and puts it on its own line at the
 * cursor. getmContentList walks the spans in text order and returns trimmed text runs and image
 * paths, one after another, so the content can be sent or saved in order.
 */
package com.valrezo.wuhua.wrideg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

//图文混排编辑框：图片以其本地路径插入文本，并以ImageSpan显示
public class PictureAndTextEditorView extends AppCompatEditText {

    public PictureAndTextEditorView(Context context) {
        super(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在光标处插入图片（独占一行）
     */
    public void insertBitmap(String path) {
        // 按屏幕宽度缩小解码，大图不整张读入内存；读不出的文件不插入
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image dimensions into outWidth and loads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size keeps doubling while halving the image again would still leave it at
        // least as wide as the screen. For example, a 4000 px image on a 1080 px screen: 4000/2 =
        // 2000 is at least 1080, so the size becomes 2; 4000/4 = 1000 is below 1080, so it stops
        // and the image decodes 2000 px wide. If the bounds could not be read, outWidth is
        // negative and the size stays 1.
        while (options.outWidth / (options.inSampleSize * 2) >= getResources().getDisplayMetrics().widthPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second decode returns null for a file that can't be read, and then nothing is
        // inserted.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        // Before layout the view width is 0, and the bitmap's own width is used instead.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = bitmap.getWidth();
        }
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // The height keeps the aspect ratio, using integer arithmetic: a 2000×1500 bitmap shown
        // 1000 px wide is 750 px tall.
        drawable.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
        // The path is both the covered text and the span's source, and getmContentList reads it
        // back as the source.
        SpannableString image = new SpannableString(path);
        image.setSpan(new ImageSpan(drawable, path), 0, path.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Editable editable = getEditableText();
        // getSelectionStart returns -1 when there is no cursor, so the picture then goes at the
        // start.
        int start = Math.max(getSelectionStart(), 0);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A newline is added before the picture only when the cursor is not already at the start
        // of a line, and one always follows it, so each picture sits on its own line.
        if (start > 0 && editable.charAt(start - 1) != '\n') {
            builder.append("\n");
        }
        builder.append(image).append("\n");
        editable.insert(start, builder);
        // The cursor moves to just after the trailing newline, ready for the next text.
        setSelection(start + builder.length());
    }

    /**
     * 按顺序返回内容：文字段与图片本地路径
     */
    public List<String> getmContentList() {
        final Editable editable = getEditableText();
        // getSpans does not promise the spans come back in text order, so they are sorted by their
        // start offsets.
        ImageSpan[] spans = editable.getSpans(0, editable.length(), ImageSpan.class);
        Arrays.sort(spans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return editable.getSpanStart(a) - editable.getSpanStart(b);
            }
        });
        List<String> list = new ArrayList<>();
        int index = 0;
        // Each span splits the text at that point. For example, "Hi\n[a]\n\n[b]\nBye" gives ["Hi",
        // "a", "b", "Bye"], since the runs of newlines between the pictures are blank.
        for (ImageSpan span : spans) {
            addText(list, editable.subSequence(index, editable.getSpanStart(span)).toString());
            list.add(span.getSource());
            index = editable.getSpanEnd(span);
        }
        // The text after the last picture, or all of the text if there are no pictures, is added
        // last.
        addText(list, editable.subSequence(index, editable.length()).toString());
        return list;
    }

    private void addText(List<String> list, String text) {
        // The newlines added by insertBitmap are whitespace only, so they are dropped here rather
        // than becoming entries.
        if (text.trim().length() > 0) {
            list.add(text.trim());
        }
    }
}
