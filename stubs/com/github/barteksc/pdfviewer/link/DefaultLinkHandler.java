/*
 * Stands in for DefaultLinkHandler of com.github.barteksc:android-pdf-viewer (see PDFView): the
 * stand-in view follows no links, so this only carries the view it was made for.
 */
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.PDFView;

public class DefaultLinkHandler {

    private final PDFView pdfView;

    public DefaultLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }
}
