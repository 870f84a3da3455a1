/*
 * Names the validation configuration files, one per constant; each toString builds the XML path
 * under ru/conf in the user's home directory, reading the user.home property on every call.
 */
package pt.sylafen.util;

@Deprecated
public enum ValidationFile {

    SST {

	@Override
	public String toString() {

	    // Paths are built with forward slashes rather than the platform separator.
	    return System.getProperty("user.home") + "/ru/conf/shstvalidations.xml";
	}
    },
    QP {

	@Override
	public String toString() {
	    return System.getProperty("user.home") + "/ru/conf/qpvalidations.xml";
	}
    },
    FEST {

	@Override
	public String toString() {
	    return System.getProperty("user.home") + "/ru/conf/festvalidations.xml";
	}
    },
    DE {

	@Override
	public String toString() {
	    return System.getProperty("user.home") + "/ru/conf/devalidations.xml";
	}
    },
    ANEXO_0 {

	@Override
	public String toString() {
	    return System.getProperty("user.home") + "/ru/conf/anexo0validations.xml";
	}
    }
}
