package pt.sylafen.form.util;

// Marker interface
public interface IObserver {

}
