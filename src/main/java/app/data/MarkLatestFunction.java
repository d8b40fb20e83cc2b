/*
 * Sets a document's laest flag to true. markDocumentRead applies the shared INSTANCE to each
 * document whose saperionid matches, and invoke returns Unit after casting its argument.
 */
package app.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.pension.data.MailMessage;

final class MarkLatestFunction extends Lambda implements Function1 {
    public static final MarkLatestFunction INSTANCE = new MarkLatestFunction();

    MarkLatestFunction() {
        super(1);
    }

    public final void markLaest(MailMessage doc) {
        doc.laest = true;
    }

    @Override
    public Object invoke(Object value) {
        markLaest((MailMessage) value);
        return Unit.INSTANCE;
    }
}
