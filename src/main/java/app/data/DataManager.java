/*
 * Caches the pension data used across the app in one process-wide instance: the member profile
 * (forsideData), policy details (oevrigData), the forecast, the report summary and document
 * categories. Loaders store each part through its setter. Three of the setters then notify
 * registered listeners after storing, so listeners can read the new data through the getters.
 * Getters shield callers from absent data by falling back to "", empty lists, false, -1, "0" or a
 * localized error text, and several list getters return a fresh copy. The class does no loading
 * itself; it only holds this state and flags such as mode, loaded and refreshed for other code to
 * set and read.
 */
package app.data;

import callbacks.ForecastListener;
import callbacks.FragmentCallback;

import android.text.TextUtils;

import dk.solvinix.app.App;
import dk.solvinix.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import localization.LocaleHelper;

import logging.Logger;

import app.pension.data.DepotValue;
import app.pension.data.DocumentCategoryResponse;
import app.pension.data.ForecastData;
import app.pension.data.FreeChoiceData;
import app.pension.data.MailMessage;
import app.pension.data.MemberProfile;
import app.pension.data.PayoutYear;
import app.pension.data.PensionPolicy;
import app.pension.data.PolicyStatus;
import app.pension.data.ReportSummary;
import app.pension.data.ReturnByYearAndMonth;
import app.pension.data.SustainabilityItem;
import app.pension.data.YearlyPaymentReport;

import java.util.stream.Stream;

public final class DataManager {

  /**
   * Created with a null marker, which the companion's constructor ignores; its only job is handing
   * out INSTANCE.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Built eagerly when the class loads, and the private constructor keeps it the only instance.
   */
  private static final DataManager INSTANCE = new DataManager();

  /**
   * Notified by setDelindberetningData on every call; entries are not removed after they fire.
   */
  private final List<FragmentCallback> dataListeners = new ArrayList<>();

  /**
   * Callbacks stay in this list after they fire, so each setOevrigData call notifies every
   * callback not yet removed. Their owners remove them with removeCallback when their screen or
   * view goes away.
   */
  private final List<FragmentCallback> pendingCallbacks = new ArrayList<>();

  /**
   * Plain flags that other code sets and reads; nothing in this class changes them on its own.
   */
  private boolean refreshed;
  private boolean prognoseDataFailed;
  private boolean loaded;
  /**
   * Cleared by clearForsideData; the getters below mostly treat null as absent data rather than
   * throwing.
   */
  private MemberProfile forsideData;
  private PensionPolicy oevrigData;
  private ForecastData pensionData;
  /**
   * Replaced by setDelindberetningData, which also notifies dataListeners.
   */
  private ReportSummary delindberetningData;
  private DocumentCategoryResponse documentCategories;
  /**
   * One-shot list: it is emptied right after setPensionData notifies the listeners.
   */
  private final List<ForecastListener> forecastListeners = new ArrayList<>();
  /**
   * Starts as DEMO, so isDemo returns true until setMode changes it.
   */
  private ServerMode mode = ServerMode.DEMO;

  public enum LoadStatus {
    OK,
    HARD_FAILURE,
    SOFT_FAILURE
  }

  private DataManager() {

  }

  /**
   * Returns the same INSTANCE on every call, through the companion.
   */
  public static DataManager getDefault() {
    return Companion.getInstance();
  }

  public ServerMode getMode() {
    return mode;
  }

  public void setMode(ServerMode serverMode) {
    this.mode = serverMode;
  }

  public void setRefreshed(boolean refreshed) {
    this.refreshed = refreshed;
  }

  public void setPrognoseDataFailed(boolean failed) {
    this.prognoseDataFailed = failed;
  }

  public boolean isRefreshed() {
    return refreshed;
  }

  public void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }

  public boolean isLoaded() {
    return loaded;
  }

  /**
   * Compares the lowercased enum name by prefix, so any mode whose name begins with demo in any
   * letter case counts as demo, not only DEMO itself.
   */
  public boolean isDemo() {
    String modeName = mode.name().toLowerCase(LocaleHelper.getLocale());
    return kotlin.text.StringsKt.startsWith(modeName, "demo", false);
  }

  public ForecastData getPensionData() {
    return pensionData;
  }

  public boolean hasPensionData() {
    return pensionData != null;
  }

  public void clearPensionData() {
    pensionData = null;
  }

  public void clearDocumentCategories() {
    documentCategories = null;
  }

  public void clearDelindberetningData() {
    delindberetningData = null;
  }

  public void clearOevrigData() {
    oevrigData = null;
  }

  public void clearForsideData() {
    forsideData = null;
  }

  public void setDocumentCategories(DocumentCategoryResponse data) {
    this.documentCategories = data;
  }

  public DocumentCategoryResponse getDocumentCategories() {
    return documentCategories;
  }

  public boolean hasDelindberetningData() {
    return delindberetningData != null;
  }

  /**
   * Returns "" rather than null when the profile or its date is missing; many string getters below
   * use the same fallback.
   */
  public String getPrDato() {
    return forsideData != null && forsideData.prDato != null ? forsideData.prDato : "";
  }

  /**
   * Null when no profile is stored; otherwise the state comes from the tilstand name through
   * PolicyStatus.fromName.
   */
  public PolicyStatus getTilstandState() {
    if (forsideData == null)
      return null;

    return PolicyStatus.fromName(forsideData.tilstand);
  }

  public String getTaeLoebende() {
    return forsideData != null && forsideData.taeLoebende != null ? forsideData.taeLoebende : "";
  }

  public String getTaeEngangsbeloeb() {
    return forsideData != null && forsideData.taeEngangsbeloeb != null ? forsideData.taeEngangsbeloeb : "";
  }

  public String getRatepensionUnderUdbetaling() {
    return oevrigData != null && oevrigData.ratepensionUnderUdbetaling != null ? oevrigData.ratepensionUnderUdbetaling : "";
  }

  public String getLivslangPensionUnderUdbetaling() {
    return oevrigData != null && oevrigData.livslangpensionUnderUdbetaling != null ? oevrigData.livslangpensionUnderUdbetaling : "";
  }

  public String getRateOgLivslangPensionUnderUdbetaling() {
    return oevrigData != null && oevrigData.rateOgLivslangPensionUnderUdbetaling != null ? oevrigData.rateOgLivslangPensionUnderUdbetaling : "";
  }

  /**
   * Copies into a new list, so callers may change the result without touching the cached profile;
   * an absent profile or field gives an empty list.
   */
  public ArrayList<String> getAfkastAarIProcent() {
    ArrayList<String> afkastAarIProcent = new ArrayList<>();
    if (forsideData != null && forsideData.afKastAarIProcent != null) {
      afkastAarIProcent.addAll(forsideData.afKastAarIProcent);
    }
    return afkastAarIProcent;
  }

  public String getAfkastAntalAar() {
    // Reads the field only after hasAfkastAntalAar has ruled out a null profile and a null or
    // empty value.
    return hasAfkastAntalAar() ? forsideData.afkastAntalAar : "";
  }

  public ArrayList<String> getAfkastAarIKroner() {
    ArrayList<String> afkastAarIKroner = new ArrayList<>();
    if (forsideData != null && forsideData.afkastAarIKroner != null) {
      afkastAarIKroner.addAll(forsideData.afkastAarIKroner);
    }
    return afkastAarIKroner;
  }

  public String getAfkastIXAar() {
    return hasAfkastIXAar() ? forsideData.afkastIXAar : "";
  }

  public ArrayList<DepotValue> getDepotVaerdier() {
    ArrayList<DepotValue> depotVaerdier = new ArrayList<>();
    if (forsideData != null && forsideData.depotVaerdier != null) {
      depotVaerdier.addAll(forsideData.depotVaerdier);
    }
    return depotVaerdier;
  }

  public String getDoedEngangsbeloeb() {
    return forsideData != null && forsideData.doedEngangsbeloeb != null ? forsideData.doedEngangsbeloeb : "";
  }

  public String getDoedSkattefrit() {
    return forsideData != null && forsideData.doedSkattefrit != null ? forsideData.doedSkattefrit : "";
  }

  public String getKritiskSygdom() {
    return forsideData != null && forsideData.kritisksygdom != null ? forsideData.kritisksygdom : "";
  }

  public String getIndbetalingerIAar() {
    return oevrigData != null && oevrigData.indbetalingerIAar != null ? oevrigData.indbetalingerIAar : "";
  }

  public String getTidligstePensionsalder() {
    // An empty value, or one that is blank, is replaced with the localized inline error
    // text rather than "".
    String tidligstePensionsalder = forsideData != null ? forsideData.tidligstePensionsalder : null;
    // Needs App.getInstance() whenever the value is missing; for example a stored "  " returns the
    // inline error text, where getPensionsalder would return "0" for the same input.
    if (TextUtils.isEmpty(tidligstePensionsalder) || kotlin.text.StringsKt.isBlank(tidligstePensionsalder)) {
      tidligstePensionsalder = App.getInstance().getString(R.string.inline_error_text);
    }
    return tidligstePensionsalder;
  }

  public String getPensionsalder() {
    // A missing profile and a null or blank field both end as "0"; for example " " gives "0",
    // while "67" is returned unchanged.
    String pensionsalder = forsideData != null ? forsideData.pensionsalder : "0";
    if (pensionsalder != null && !kotlin.text.StringsKt.isBlank(pensionsalder)) {
      return pensionsalder;
    }

    return "0";
  }

  public String getInvalideOphoerAlder() {
    String invalideOphoerAlder = forsideData != null ? forsideData.invalideOphoerAlder : null;
    // Only null triggers the error text here; an empty or blank string is returned as is, unlike
    // in getTidligstePensionsalder.
    if (invalideOphoerAlder == null) {
      invalideOphoerAlder = App.getInstance().getString(R.string.inline_error_text);
    }
    return invalideOphoerAlder;
  }

  public String getKritiskSygdomOphoersAlder() {
    String ophoersAlder = forsideData != null ? forsideData.kritisksygdomOphoersAlder : null;
    // As in getInvalideOphoerAlder, only a null value is replaced by the localized error text.
    if (ophoersAlder == null) {
      return App.getInstance().getString(R.string.inline_error_text);
    }

    return ophoersAlder;
  }

  public String getAarsTal() {
    return oevrigData != null && oevrigData.aarsTal != null ? oevrigData.aarsTal : "";
  }

  public ArrayList<PayoutYear> getUdbetalingslister() {
    ArrayList<PayoutYear> udbetalingslister = new ArrayList<>();
    // Copies the summary's payout list; the result is empty when the summary or list is absent,
    // for instance after clearDelindberetningData.
    if (delindberetningData != null && delindberetningData.udbetalingslister != null) {
      udbetalingslister.addAll(delindberetningData.udbetalingslister);
    }
    return udbetalingslister;
  }

  public ArrayList<YearlyPaymentReport> getDelindberetningslister() {
    ArrayList<YearlyPaymentReport> delindberetningsliste = new ArrayList<>();
    if (delindberetningData != null && delindberetningData.delindberetningslister != null) {
      delindberetningsliste.addAll(delindberetningData.delindberetningslister);
    }
    return delindberetningsliste;
  }

  public String getPensionsopsparing() {
    // TextUtils.isEmpty treats null and "" alike, so both give "".
    return forsideData != null && !TextUtils.isEmpty(forsideData.pensionsopsparing) ?
        forsideData.pensionsopsparing : "";
  }

  public MemberProfile getForsideData() {
    return forsideData;
  }

  public ArrayList<SustainabilityItem> getSustainabilities() {
    ArrayList<SustainabilityItem> returnList = new ArrayList<>();
    if (forsideData != null && forsideData.sustainabilities != null) {
      returnList.addAll(forsideData.sustainabilities);
    }

    return returnList;
  }

  public FreeChoiceData getFritvalg() {
    return oevrigData != null ? oevrigData.fritvalg : null;
  }

  public PensionPolicy getOevrigData() {
    return oevrigData;
  }

  public String getEmail() {
    return forsideData != null && forsideData.email != null ? forsideData.email : "";
  }

  public String getTelefon() {
    return forsideData != null && forsideData.telefon != null ? forsideData.telefon : "";
  }

  public String getMedlemsNavn() {
    return forsideData != null && forsideData.medlemsNavn != null ? forsideData.medlemsNavn : "";
  }

  public String getMedlemskabsNr() {
    return forsideData != null && forsideData.medlemskabsNR != null ? forsideData.medlemskabsNR : "";
  }

  /**
   * The field is a nullable Boolean, and null counts as false.
   */
  public boolean getNyhedsbrevValgt() {
    return forsideData != null && forsideData.nyhedsbrevValgt != null && forsideData.nyhedsbrevValgt;
  }

  public boolean hasEmail() {
    return forsideData != null && !TextUtils.isEmpty(forsideData.email);
  }

  public boolean hasTelefon() {
    return forsideData != null && !TextUtils.isEmpty(forsideData.telefon);
  }

  public boolean hasKritiskSygdom() {
    return forsideData != null && !TextUtils.isEmpty(forsideData.kritisksygdom);
  }

  public boolean hasTaeLoebende() {
    return forsideData != null && !TextUtils.isEmpty(forsideData.taeLoebende);
  }

  public boolean hasTaeEngangsbeloebPositive() {
    // The value is parsed as a float and truncated to int before the comparison, so "0.9" gives
    // false and "1.5" gives true; text that is not a number makes Float.parseFloat throw
    // NumberFormatException.
    return forsideData != null
        && !TextUtils.isEmpty(forsideData.taeEngangsbeloeb)
        && (forsideData != null && forsideData.taeEngangsbeloeb != null ?
        (int) Float.parseFloat(forsideData.taeEngangsbeloeb) : 0) > 0;

  }

  public boolean hasAfkastAntalAar() {
    return forsideData != null && !TextUtils.isEmpty(forsideData.afkastAntalAar);
  }

  public boolean hasAfkastIXAar() {
    return forsideData != null && !TextUtils.isEmpty(forsideData.afkastIXAar);
  }

  public boolean isTidligPension() {
    return forsideData != null && forsideData.tidligPension != null && forsideData.tidligPension;
  }

  public boolean hasDoedEngangsbeloeb() {
    return forsideData != null && !TextUtils.isEmpty(forsideData.doedEngangsbeloeb);
  }

  public boolean hasDoedSkattefrit() {
    return forsideData != null && !TextUtils.isEmpty(forsideData.doedSkattefrit);
  }

  public boolean hasRatePension() {
    return oevrigData != null && !TextUtils.isEmpty(oevrigData.ratepensionUnderUdbetaling);
  }

  public boolean hasLivslangPensionUnderUdbetaling() {
    return oevrigData != null && !TextUtils.isEmpty(oevrigData.livslangpensionUnderUdbetaling);
  }

  public boolean hasRateOgLivslangPension() {
    return oevrigData != null && !TextUtils.isEmpty(oevrigData.rateOgLivslangPensionUnderUdbetaling);
  }

  public boolean hasAarsTal() {
    return oevrigData != null && !TextUtils.isEmpty(oevrigData.aarsTal);
  }

  public boolean hasSundhedsordning() {
    return oevrigData != null && oevrigData.harSundhedsordning != null && oevrigData.harSundhedsordning;
  }

  public boolean hasFritvalgPrognose() {
    // Turns true once setFritvalg has run, whatever value was passed to it.
    return oevrigData != null && oevrigData.hasFritvalgPrognose;
  }

  public void setFritvalg(FreeChoiceData freeChoice) {
    // Throws NullPointerException when no policy has been stored yet, so setOevrigData must come
    // first.
    Objects.requireNonNull(oevrigData).fritvalg = freeChoice;
    // Marks the forecast as present, so hasFritvalgPrognose returns true afterwards, even when
    // freeChoice was null.
    oevrigData.hasFritvalgPrognose = true;
  }

  public boolean hasIndkomstYdelse() {
    return forsideData != null && Boolean.TRUE.equals(forsideData.indkomstYdelse);
  }

  public List<String> getPrimaerBegunstiget() {
    List<String> primaerbegunstiget = new ArrayList<>();
    // Copies the list; an empty source gives the same empty result as a missing one.
    if (oevrigData != null && oevrigData.primaerBegunstiget != null && !oevrigData.primaerBegunstiget.isEmpty()) {
      primaerbegunstiget.addAll(oevrigData.primaerBegunstiget);
    }
    return primaerbegunstiget;

  }

  public List<String> getSekundaerBegunstiget() {
    List<String> sekundaerBegunstiget = new ArrayList<>();
    if (oevrigData != null && oevrigData.sekundaerBegunstiget != null && !oevrigData.sekundaerBegunstiget.isEmpty()) {
      sekundaerBegunstiget.addAll(oevrigData.sekundaerBegunstiget);
    }
    return sekundaerBegunstiget;
  }

  public boolean isVisEkstrapensionsberegner() {
    // A null Boolean flag counts as false.
    return oevrigData != null && oevrigData.visEkstrapensionsberegner != null ? oevrigData.visEkstrapensionsberegner : false;
  }

  public long getPensionAgeCountDownTime() {
    // -1 stands for no countdown value.
    return oevrigData != null && oevrigData.pensionAgeCountDownTime != null ?
        oevrigData.pensionAgeCountDownTime.getTime() : -1L;
  }

  public long countDokumenter() {
    // Starting at -1 keeps the result at -1 when no document list exists.
    long count = -1L;

    if (oevrigData != null && oevrigData.dokumentListe != null) {
      List<MailMessage> dokumentListe = oevrigData.dokumentListe;
      Function1 unreadFilter = UnreadDocumentFilter.INSTANCE;
      // Counts the documents whose laest flag is false, using UnreadDocumentFilter.
      count = dokumentListe.stream()
          .filter(document -> (Boolean) unreadFilter.invoke(document)).count();
    }
    // Zero unread also maps to -1, so callers get -1 both for no list and for nothing unread; for
    // example, two unread out of five returns 2.
    return count > 0L ? count : -1L;
  }

  public List<MailMessage> getDokumentListe() {
    // Unlike the copying list getters, this returns the cached list itself when present, so
    // changes act on the stored documents; only the fallback is a new list.
    return oevrigData != null && oevrigData.dokumentListe != null ? oevrigData.dokumentListe : new ArrayList<>();
  }

  public boolean hasNoServiceModeText() {
    // Throws NullPointerException when no profile is stored; null and empty text both count as no
    // text.
    return TextUtils.isEmpty(Objects.requireNonNull(forsideData).inServiceModeTextAndroid);
  }

  public String getInServiceModeText() {
    return forsideData != null && forsideData.inServiceModeTextAndroid != null ? forsideData.inServiceModeTextAndroid : "";
  }

  public String getThemeUrl() {
    return forsideData != null && forsideData.themeUrl != null ? forsideData.themeUrl : "";
  }

  public void markDocumentRead(MailMessage message) {
    if (oevrigData != null) {
      if (oevrigData.dokumentListe != null) {
        // Matches on saperionid with null-safe equality, so every document sharing the id is
        // marked read, and a null id in message matches documents whose id is also null.
        Function1 matcher = new SaperionIdMatcher(message);
        Stream<MailMessage> matching = oevrigData.dokumentListe.stream()
            .filter(document -> (Boolean) matcher.invoke(document));
        Function1 markRead = MarkLatestFunction.INSTANCE;
        // Flags are set in place on the cached documents, which lowers the next countDokumenter
        // result.
        matching.forEach(document -> markRead.invoke(document));
      }
    }
  }

  public boolean hasOevrigData() {
    return oevrigData != null;
  }

  public String getSeniorPensionOphoerDato() {
    return oevrigData != null && oevrigData.seniorPensionOphoerDato != null
        ? oevrigData.seniorPensionOphoerDato : null;
  }

  public boolean hasSeniorPensionOphoer() {
    String pensionOphoerDato = getSeniorPensionOphoerDato();
    // Null and "" both give false.
    return !(pensionOphoerDato == null || pensionOphoerDato.length() == 0);
  }

  public boolean hasIndbetalinger() {
    return oevrigData != null && !TextUtils.isEmpty(oevrigData.indbetalingerIAar);
  }

  public List<ReturnByYearAndMonth> getAfkastFordeltPaaAarOgMaaneder() {
    // Returns the stored list itself, or null, rather than an empty copy.
    return forsideData != null && forsideData.afkastFordeltPaaAarOgMaaneder != null
        ? forsideData.afkastFordeltPaaAarOgMaaneder : null;
  }

  public PolicyStatus getTilstand() {
    return forsideData != null
        ? PolicyStatus.fromName(forsideData.tilstand) : null;
  }

  public void addCallback(FragmentCallback callback) {
    // Duplicates are not checked: a callback added twice is notified twice per setOevrigData, and
    // one removeCallback call removes only the first copy.
    pendingCallbacks.add(callback);
  }

  public void removeCallback(FragmentCallback callback) {
    pendingCallbacks.remove(callback);
  }

  /**
   * The data is stored before notifying, so listeners can read it through the getters. The
   * listeners are then dropped, so each one is called at most once.
   */
  public void setPensionData(ForecastData data) {
    pensionData = data;
    Function1 forecastListenerInvoker = HandlerInvoker.INSTANCE;
    forecastListeners.forEach(listener -> forecastListenerInvoker.invoke(listener));
    // Clearing after the loop means a later setPensionData reaches only listeners registered since
    // then.
    forecastListeners.clear();
  }

  public void setDelindberetningData(ReportSummary data) {
    delindberetningData = data;
    Function1 listenerInvoker = ListenerInvoker.INSTANCE;
    // Listeners are kept after the loop, so each later call notifies them again.
    dataListeners.forEach(listener -> listenerInvoker.invoke(listener));
  }

  public void setForsideData(MemberProfile data) {
    // Unlike the other data setters here, this one notifies no listener.
    forsideData = data;
  }

  public void setOevrigData(PensionPolicy data) {
    oevrigData = data;
    Function1 callbackInvoker = CallbackInvoker.INSTANCE;
    // Runs after the store, so a callback reading getOevrigData sees the new policy; a null
    // argument still notifies every callback.
    pendingCallbacks.forEach(callback -> callbackInvoker.invoke(callback));
  }

  public void updateContactInfo(String email, String phoneNo, boolean receivesLetter) {
    // Edits the cached profile in place, so getEmail, hasTelefon and getNyhedsbrevValgt reflect
    // the new values at once; no listener is told.
    if (forsideData != null) {
      //noinspection ConstantConditions
      forsideData.nyhedsbrevValgt = receivesLetter;
      forsideData.email = email;
      forsideData.telefon = phoneNo;
    } else {
      // With no profile stored, the update is dropped and only logged.
      Logger.log("DataManager", "Attempted to update email/phone/letter with null 'forsideData'");
    }
  }

  /** Gives access to the single shared instance. */
  public static final class Companion {

    private Companion() {
    }

    /**
     * The marker is ignored; this is the constructor the static Companion field calls with null.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final DataManager getInstance() {
      return INSTANCE;
    }
  }

}
