/*
 * A predicate that is true for a document whose laest flag is false; countDokumenter counts the
 * documents it accepts.
 */
package app.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.pension.data.MailMessage;

final class UnreadDocumentFilter extends Lambda<Boolean> implements Function1<MailMessage, Boolean> {

  public static final UnreadDocumentFilter INSTANCE = new UnreadDocumentFilter();

  UnreadDocumentFilter() {
    super(1);
  }

  @Override
  public final Boolean invoke(MailMessage doc) {
    return !doc.laest;
  }
}
