/*
 * Pairs a path regex with the listener for requests that match it.
 */
package http.server;

import routing.NavigationSelectedListener;

import java.util.regex.Pattern;

public final class Route {

    public Pattern pathPattern;
    public NavigationSelectedListener handler;
}
