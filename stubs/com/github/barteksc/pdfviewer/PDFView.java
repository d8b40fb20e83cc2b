/*
 * Stands in for PDFView of com.github.barteksc:android-pdf-viewer, which is not served and whose
 * pdfium renderer has no native library for this host. Only the members the app calls: the bytes or
 * file go to pdfbox-android (com.tom-roush), which renders every page when load() is called (at
 * once, on the calling thread); the pages are drawn one under the other at the view's width and
 * scroll vertically by dragging. Settings that name what this view does anyway (vertical, fit to
 * width, no zoom, no links, no night mode) are accepted and have no further effect.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {

    private interface Source {
        PDDocument open(String password) throws IOException;
    }

    private final List<Bitmap> pages = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int pageCount;
    private int spacingPx;
    private boolean swipeEnabled = true;
    private float lastY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PDFBoxResourceLoader.init(context);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(password -> PDDocument.load(bytes, password));
    }

    public Configurator fromFile(File file) {
        return new Configurator(password -> PDDocument.load(file, password));
    }

    public int getPageCount() {
        return pageCount;
    }

    private int contentHeight() {
        float height = 0;
        for (Bitmap page : pages) {
            height += page.getHeight() * (float) getWidth() / page.getWidth() + spacingPx;
        }
        return (int) height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = 0;
        for (Bitmap page : pages) {
            float scale = (float) getWidth() / page.getWidth();
            canvas.save();
            canvas.translate(0, top);
            canvas.scale(scale, scale);
            canvas.drawBitmap(page, 0, 0, paint);
            canvas.restore();
            top += page.getHeight() * scale + spacingPx;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int max = Math.max(0, contentHeight() - getHeight());
            scrollTo(0, Math.max(0, Math.min(max, getScrollY() + (int) (lastY - event.getY()))));
        }
        lastY = event.getY();
        return true;
    }

    public class Configurator {
        private final Source source;
        private String password;
        private int spacing;
        private boolean swipe = true;
        private OnErrorListener errorListener;
        private OnPageErrorListener pageErrorListener;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enable) { swipe = enable; return this; }
        public Configurator swipeHorizontal(boolean horizontal) { return this; }
        public Configurator enableDoubletap(boolean enable) { return this; }
        /**
         * This stub ignores the page and always starts at the top after load(), while the library
         * opens the document at the given page.
         */
        public Configurator defaultPage(int page) { return this; }
        public Configurator enableAnnotationRendering(boolean enable) { return this; }
        public Configurator password(String password) { this.password = password; return this; }
        /**
         * No handle appears in this stub; the library attaches the given scroll handle to the
         * view.
         */
        public Configurator scrollHandle(ScrollHandle scrollHandle) { return this; }
        public Configurator enableAntialiasing(boolean enable) { return this; }
        public Configurator spacing(int spacingDp) { spacing = spacingDp; return this; }
        public Configurator autoSpacing(boolean autoSpacing) { return this; }
        public Configurator linkHandler(DefaultLinkHandler linkHandler) { return this; }
        public Configurator pageFitPolicy(FitPolicy fitPolicy) { return this; }
        public Configurator fitEachPage(boolean fitEachPage) { return this; }
        /**
         * This stub ignores snapping, while the library can snap pages to the edges of the screen.
         */
        public Configurator pageSnap(boolean pageSnap) { return this; }
        /**
         * This stub ignores flinging and only scrolls while the finger drags, while the library
         * can fling from page to page.
         */
        public Configurator pageFling(boolean pageFling) { return this; }
        public Configurator nightMode(boolean nightMode) { return this; }
        public Configurator onPageError(OnPageErrorListener listener) { pageErrorListener = listener; return this; }
        public Configurator onError(OnErrorListener listener) { errorListener = listener; return this; }

        /** Renders each page at the screen's width; a page that fails is reported and left out. */
        public void load() {
            pages.clear();
            pageCount = 0;
            spacingPx = (int) (spacing * getResources().getDisplayMetrics().density);
            swipeEnabled = swipe;
            scrollTo(0, 0);
            try (PDDocument document = source.open(password)) {
                PDFRenderer renderer = new PDFRenderer(document);
                pageCount = document.getNumberOfPages();
                int width = getResources().getDisplayMetrics().widthPixels;
                for (int i = 0; i < pageCount; i++) {
                    try {
                        pages.add(renderer.renderImage(i, width / document.getPage(i).getMediaBox().getWidth()));
                    } catch (IOException | RuntimeException e) {
                        if (pageErrorListener != null) pageErrorListener.onPageError(i, e);
                    }
                }
            } catch (IOException | RuntimeException e) {
                pageCount = 0;
                if (errorListener != null) errorListener.onError(e);
            }
            invalidate();
        }
    }
}
