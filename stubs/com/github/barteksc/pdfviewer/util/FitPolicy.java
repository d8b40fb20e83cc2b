/* Stands in for FitPolicy of com.github.barteksc:android-pdf-viewer (see PDFView). */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    /**
     * Only WIDTH here; the library's enum also has HEIGHT and BOTH.
     */
    WIDTH
}
