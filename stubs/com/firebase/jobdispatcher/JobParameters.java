package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's job description handed to a JobService.
 */
public interface JobParameters {
}
