package com.zensatia.ads.sdk;

/**
 * Values for errors returned by the Zensatia SDK.
 *
 */


public enum WErrorCode {

    /** The SDK successfully served an ad. */
    SUCCESS("Success"),

    /** There is an unknown Exception or Error. */
    UNKNOWN_ERROR("Unknown Failure."),

    /** The ad request was successful, but no ad was returned. */
    NO_FILL("No Fill"),

    /** The ad server experienced a failure processing the request. */
    SERVER_ERROR("Server Error"),

    /** The SDK is in an invalid internal state. */
    INTERNAL_ERROR("Unable to serve ad due to invalid internal state."),

    CANCELLED("Ad request was cancelled."),

    INVALID_AD_CONFIGURATION("Unable to serve ad due to missing or empty app or ad unit ID."),

    EXPIRED("Ad expired since it was not shown within 4 hours."),

    /** No internet connection was detected. */
    NETWORK_NOT_AVAILABLE("No internet connection detected."),

    NETWORK_TIMEOUT("Network Timeout"),

    NETWORK_INVALID_STATE("Third-party network failed due to invalid internal state.");


    private final String message;

    WErrorCode(String message) {
        this.message = message;
    }

    /**
     * Maps the server's numeric result. 0 gives SUCCESS, -10 and -11 both give NO_FILL, -12 gives
     * SERVER_ERROR and -13 gives INVALID_AD_CONFIGURATION. Any other value, positive included,
     * gives UNKNOWN_ERROR.
     */
    public static WErrorCode fromServerCode(int errorCode) {
        switch(errorCode) {
            case 0:
                return WErrorCode.SUCCESS;
            case -10: case -11:
                return WErrorCode.NO_FILL;
            case -12:
                return WErrorCode.SERVER_ERROR;
            case -13:
                return WErrorCode.INVALID_AD_CONFIGURATION;

            default:
                return WErrorCode.UNKNOWN_ERROR;
        }
    }

    /**
     * Returns the human-readable message, not the constant name, so logs and string concatenation
     * show the message text.
     */
    @Override
    public String toString() {
        return message;
    }

}
