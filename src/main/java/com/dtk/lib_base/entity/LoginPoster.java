package com.dtk.lib_base.entity;

/**
 * Posted on the EventBus when the user has signed in.
 */
public class LoginPoster {
}
