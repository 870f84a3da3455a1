package pt.sylafen.forms2.util;

/**
 * Contentor mutavel de uma String, para devolver um valor atraves de um parametro.
 */
public class ContainerString {

	private String value;

	public void setValue(String value) {
		this.value = value;
	}
}
