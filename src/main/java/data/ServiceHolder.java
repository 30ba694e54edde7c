package data;

// Holds a bound service once its connection comes up.
public class ServiceHolder {
    public Object service;
}
