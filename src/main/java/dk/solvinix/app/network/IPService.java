/*
 * Declares the authenticated pension back-end API as a Retrofit interface, where each method maps
 * to one relative endpoint resolved against the base URL of the Retrofit instance that builds it.
 * Every method returns an unstarted Call, so nothing is sent until the caller runs execute or
 * enqueue, and each Call can run only once. Data goes out as JSON @Body objects or @Path segments
 * and comes back as the typed response models. Methods returning Call<Void> discard any response
 * body.
 */
package dk.solvinix.app.network;

import app.pension.data.Age;
import app.pension.data.ChangeSummary;
import app.pension.data.ContactInfo;
import app.pension.data.ContactRequest;
import app.pension.data.ContributionMember;
import app.pension.data.DocumentCategoryResponse;
import app.pension.data.DocumentRequest;
import app.pension.data.DocumentResponse;
import app.pension.data.ExtraPensionInfo;
import app.pension.data.FairDistribution;
import app.pension.data.ForecastData;
import app.pension.data.FreeChoiceData;
import app.pension.data.LoginStatus;
import app.pension.data.MedicalForecast;
import app.pension.data.MemberLoginInfo;
import app.pension.data.MemberProfile;
import app.pension.data.PensionPolicy;
import app.pension.data.ReportSummary;
import app.pension.data.SavingsAccountStatement;
import app.pension.data.TextContent;
import app.pension.data.TicketResult;
import app.pension.data.DeviceRegistration;

import push.PushRegistration;
import push.PushUnregistration;

import app.pension.common.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IPService {

    @GET("ErAnsatiIP")
    Call<MemberLoginInfo> hentErAnsatiIP();

    @POST("RegistrerLogin")
    Call<Void> registrerLogin(@Body LoginStatus loginStatus);

    @GET("HentForsideData")
    Call<MemberProfile> hentForsideData();

    @POST("RegistrerPush")
    Call<Void> registrerPush(@Body PushRegistration registration);

    @HTTP(method = "DELETE", path = "AfregistrerPush", hasBody = true)
    Call<Void> unregister(@Body PushUnregistration unregistration);

    @GET("HentPensionsinfoTicket")
    Call<TicketResult> hentPensionsinfoTicket();

    /**
     * The argument replaces the {saperionid} segment of the path; the two fetches below follow the
     * same pattern and differ only in endpoint.
     */
    @GET("HentDokument/{saperionid}")
    Call<TextContent> hentDokument(@Path("saperionid") String saperionid);

    @GET("HentBilag/{saperionid}")
    Call<TextContent> hentBilag(@Path("saperionid") String saperionid);

    @GET("HentAttachment/{saperionid}")
    Call<TextContent> hentAttachment(@Path("saperionid") String saperionid);

    @POST("SetDokumentLaest/{saperionid}")
    Call<Void> setDokumentLaest(@Path("saperionid") String saperionid);

    @GET("HentBetalinger")
    Call<ReportSummary> hentBetalinger();

    @GET("HentOevrigData")
    Call<PensionPolicy> hentOevrigeData();

    @GET("HentPrognoseData")
    Call<ForecastData> hentPrognoseData();

    @GET("OpsparingensKontoregnskab")
    Call<SavingsAccountStatement> hentOpsparingensKontoregnskab();

    @POST("SetKontaktoplysninger")
    Call<ApiResponse> setKontaktoplysninger(@Body ContactInfo contactinfo);

    @POST("FirebasePush")
    Call<Void> setFirebasePushToken(@Body DeviceRegistration registration);

    @POST("RegistrerFritvalg")
    Call<ApiResponse> registrerFritvalg(@Body ChangeSummary changeSummary);

    @POST("PreviewBrev")
    Call<DocumentResponse> previewFritvalg(@Body ContributionMember contributionMember);

    @POST("SetSkrivTilOs")
    Call<ApiResponse> setSkrivTilOs(@Body ContactRequest contactRequest);

    @POST("SendTRBesked")
    Call<ApiResponse> sendTrBesked(@Body DocumentRequest documentRequest);

    @GET("HentTRDokumentliste")
    Call<DocumentCategoryResponse> hentTrDokumentliste();

    /**
     * This method and the next post to the same HentPrognoseDataAge endpoint; only the JSON body
     * type differs, an Age here and a FairDistribution below.
     */
    @POST("HentPrognoseDataAge")
    Call<ForecastData> hentPrognoseDataAge(@Body Age age);

    @POST("HentPrognoseDataAge")
    Call<ForecastData> hentPrognoseDataFairfordeling(@Body FairDistribution fairFordeling);

    @POST("BeregnFritvalg")
    Call<FreeChoiceData> hentFritvalg(@Body MedicalForecast prognose);

    /**
     * Path values bind by name, not by argument order: hentPrognoseforEkstraPension("500", 780)
     * requests HentPrognose/780/500, with the int written in its string form.
     */
    @GET("HentPrognose/{ageInMonth}/{amount}")
    Call<ExtraPensionInfo> hentPrognoseforEkstraPension(@Path("amount") String amount, @Path("ageInMonth") int ageInMonth);
}
