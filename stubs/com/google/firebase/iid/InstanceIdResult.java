/*
 * Only getToken here; firebase-iid's interface also declares getId.
 */
package com.google.firebase.iid;

// Stands in for firebase-iid's InstanceIdResult (see FirebaseInstanceId here): the token the app reads.
public interface InstanceIdResult {
    String getToken();
}
