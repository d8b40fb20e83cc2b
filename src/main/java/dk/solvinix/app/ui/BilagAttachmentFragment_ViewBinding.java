/*
 * Connects BilagAttachmentFragment's pdfView field to the R.id.pdf_viewer view of the inflated
 * layout, after the base binding has handled the fields that BaseFragment declares.
 */
package dk.solvinix.app.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

public class BilagAttachmentFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BilagAttachmentFragment fragment;

    public BilagAttachmentFragment_ViewBinding(BilagAttachmentFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;
        // Throws if the layout lacks that view or the view is not a PDFView, and names the field
        // 'pdfView' in the message.
        fragment.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_viewer, "field 'pdfView'", PDFView.class);
    }
}
