/*
 * Loads free-choice data and hands it to the abstract showFritvalg that subclasses implement. In
 * real-user mode the data comes from the API, and the response is shown directly. In any other
 * mode the data is read from a JSON file under the mode's pathPrefix, then parsed, cached in
 * DataManager and shown. Each callback that has a body first checks whether the activity is dead,
 * so no dialog or view work happens after it has gone away.
 */
package dk.solvinix.app.ui;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;

import app.data.ActivityUtils;
import app.data.AppUtils;
import app.data.DataManager;
import app.data.DateFormatter;
import app.data.ServerMode;

import app.pension.data.FreeChoiceData;
import app.pension.data.MedicalForecast;

import cache.FileCacheReader;

import tracking.Tracker;

import network.ServiceCallback;

public abstract class FritvalgActivity extends BaseActivity {

    /**
     * Receives the file contents from FileCacheReader and parses them with the Gson from
     * DateFormatter.createGson. Only a result that AppUtils.isSuccess accepts is cached and shown;
     * anything else opens the generic error dialog.
     */
    private void parseFritvalg(String json) {
        if (ActivityUtils.isActivityDead(this)) {
            return;
        }

        FreeChoiceData fritvalg = DateFormatter.createGson().fromJson(json, FreeChoiceData.class);
        if (AppUtils.isSuccess(fritvalg)) {
            // Caching the data lets other screens read it: PreviewPdfActivity takes
            // pensionsgivendeLoen from DataManager.getFritvalg(). The API path in onSuccess does
            // not store the response here.
            DataManager.getDefault().setFritvalg(fritvalg);
            showFritvalg(fritvalg);
        } else {
            DialogHelper.showGenericErrorDialog(this);
        }
    }

    /**
     * Called from both load paths once the data has been accepted; subclasses render it.
     */
    protected abstract void showFritvalg(FreeChoiceData fritvalgData);

    protected void loadFritvalg() {
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            MedicalForecast medicalForecast = new MedicalForecast(true);
            App.getApi().hentFritvalg(medicalForecast).enqueue(new ServiceCallback<FreeChoiceData>() {

                @Override
                public void onSuccess(FreeChoiceData response) {
                    if (ActivityUtils.isActivityDead(FritvalgActivity.this)) {
                        return;
                    }

                    // A null body is sent to onNotResponding, so the user sees the same error
                    // dialog as when the server does not answer.
                    if (response != null) {
                        Tracker.getInstance().trackEvent(R.string.track_hent_fritvalg_data_api_success);
                        showFritvalg(response);
                    } else {
                        // The response is not valid. Trigger error-case.
                        onNotResponding();
                    }
                }

                @Override
                public void onNoInternet() {
                    if (ActivityUtils.isActivityDead(FritvalgActivity.this)) {
                        return;
                    }

                    Tracker.getInstance().trackEvent(R.string.track_hent_fritvalg_data_api_failure);
                    DialogHelper.showNoInternetDialog(FritvalgActivity.this);
                }

                @Override
                public void onServiceModeError(String message) {
                }

                @Override
                public void onNotResponding() {
                    if (ActivityUtils.isActivityDead(FritvalgActivity.this)) {
                        return;
                    }

                    Tracker.getInstance().trackEvent(R.string.track_hent_fritvalg_data_api_failure);

                    DialogHelper.showMessageDialog(FritvalgActivity.this, getErrorDialog());
                }

                @Override
                public void onUnauthorized() {
                    if (ActivityUtils.isActivityDead(FritvalgActivity.this)) {
                        return;
                    }

                    Tracker.getInstance().trackEvent(R.string.track_hent_fritvalg_data_api_failure);
                }
            });
        } else {
            // Outside real-user mode the data is read from a local JSON file.
            String path = DataManager.getDefault().getMode().pathPrefix + "BeregnFritvalg.json";
            // parseFritvalg is passed as the read callback, so the parsing, caching and error
            // handling above also apply to the file path.
            FileCacheReader.read(path, this::parseFritvalg);
        }
    }
}
