/*
 * Lets the native ad loader report that a load round has ended, whether ads arrived or the request
 * failed.
 */
package com.dorlerel.laguanakislami;

public interface AdLoadCallback {
    void onLoadFinished();
}
