package pt.gov.symetor.gep.ru.form.qp.utils;

import pt.sylafen.forms2.engine.EstabRef;

/**
 * Qp's estab reference.
 *
 */
public class QpEstabRef extends EstabRef {

	private static final long serialVersionUID = 4368421735870340652L;

	/**
	 * Until set, nrWorkers is 0, which getNTrabQps adds as zero. cae is null, which never matches
	 * the entity CAE in validateEntity, where it is read directly.
	 */
	protected int nrWorkers;
	protected String cae;

	/**
	 * Constructor.
	 * 
	 * @param estabId
	 *            Id of the estab reference.
	 * @param isHq
	 *            Indicates if it is headquarters.
	 */
	public QpEstabRef(String estabId, boolean isHq) {
		super(estabId, isHq);
	}
	/**
	 * @return the nrWorkers
	 */
	public int getNrWorkers() {
		return nrWorkers;
	}

	/**
	 * @param nrWorkers
	 *            the nrWorkers to set
	 */
	public void setNrWorkers(int nrWorkers) {
		this.nrWorkers = nrWorkers;
	}

	/**
	 * @return the cae
	 */
	public String getCae() {
		return cae;
	}

	/**
	 * @param cae the cae to set
	 */
	public void setCae(String cae) {
		this.cae = cae;
	}
}
