/*
 * BaseActivity implements both methods; the one-argument form passes a null message to the other.
 */
package core;

import base.BaseActivity;

/**
 * What a fragment asks of its host activity when the backend reports an error.
 */
public interface FragmentPresenter {

    void showError(BaseActivity.ErrorType type);

    void showError(BaseActivity.ErrorType type, String message);
}
