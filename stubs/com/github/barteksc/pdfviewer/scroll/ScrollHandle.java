/* Stands in for ScrollHandle of com.github.barteksc:android-pdf-viewer (see PDFView): the app passes none. */
package com.github.barteksc.pdfviewer.scroll;

/**
 * Declares nothing here, while the library's interface declares the methods that lay out, move,
 * show and hide the handle.
 */
public interface ScrollHandle {
}
