/*
 * A predicate that keeps the document just read and tests others for the same saperionid with
 * null-safe equality, so two null ids also match; markDocumentRead filters with it.
 */
package app.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.pension.data.MailMessage;

final class SaperionIdMatcher extends Lambda<Boolean>
    implements Function1<MailMessage, Boolean> {

  final MailMessage newlyReadDocument;

  SaperionIdMatcher(MailMessage newlyReadDocument) {
    super(1);
    this.newlyReadDocument = newlyReadDocument;
  }

  @Override
  public final Boolean invoke(MailMessage doc) {
    return Intrinsics.areEqual(newlyReadDocument.saperionid, doc.saperionid);
  }
}
