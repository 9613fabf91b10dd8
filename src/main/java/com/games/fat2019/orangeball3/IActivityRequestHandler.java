/*
 * Lets game code ask the platform layer to resume, pause or destroy ads.
 */
package com.games.fat2019.orangeball3;

public interface IActivityRequestHandler{
    void resumeAds();
    void pauseAds();
    void destroyAds();
}
