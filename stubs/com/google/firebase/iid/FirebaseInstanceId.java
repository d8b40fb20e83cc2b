/*
 * getInstanceId returns an already completed Task, where firebase-iid's completes only after the
 * servers answer.
 */
package com.google.firebase.iid;

// Stands in for firebase-iid's FirebaseInstanceId: FCM tokens need Google's servers, which cannot be
// reached here. It issues a token of its own, a random id made once and kept for the install, through
// the real play-services-tasks Task.

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import dk.solvinix.app.App;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferences = App.getContext().getSharedPreferences("FirebaseInstanceId", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        String issued = token;
        return Tasks.forResult(() -> issued);
    }
}
