package pt.gov.symetor.gep.ru.app.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * The Class ErrorDialog.
 * Defines the message box that shows to the user an error message
 */
public class ErrorDialog extends JDialog {

	/** The Constant SHOW_DETAILS_TEXT. */
	private static final String SHOW_DETAILS_TEXT="Detalhes >>";
	
	/** The Constant HIDE_DETAILS_TEXT. */
	private static final String HIDE_DETAILS_TEXT="Detalhes <<";
	
	/** The j button close. */
	private JButton jButtonClose;
	
	/** The j label error icon. */
	private JLabel jLabelErrorIcon;
	
	/** The j button show hide details. */
	private JButton jButtonShowHideDetails;
	
	/** The j panel center. */
	private JPanel jPanelCenter;
	
	/** The j panel bottom. */
	private JPanel jPanelBottom;
	
	/** The j panel top. */
	private JPanel jPanelTop;
	
	/** The j scroll pane error msg. */
	private JScrollPane jScrollPaneErrorMsg;
	
	/** The j text pane error msg. */
	private JTextPane jTextPaneErrorMsg;
	
	/** The j scroll pane details. */
	private JScrollPane jScrollPaneDetails;
	
	/** The j text pane details. */
	private JTextPane jTextPaneDetails;
	

	/**
	 * Instantiates a new error dialog.
	 *
	 * @param errorMessage the error message
	 */
	public ErrorDialog(String errorMessage) {
		this(errorMessage,null);
	}

	/**
	 * Instantiates a new error dialog.
	 *
	 * @param errorMessage the error message
	 * @param errorDetails the error details
	 */
	public ErrorDialog(String errorMessage, String errorDetails) {

		super();
		
		setTitle("Erro");
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		jPanelTop = new JPanel();
		jLabelErrorIcon = new JLabel();
		// The top panel has no layout manager, so the label needs an explicit size to be drawn.
		jLabelErrorIcon.setSize(48, 48);

		Icon errorIcon = javax.swing.UIManager
				.getIcon("OptionPane.errorIcon");

		jLabelErrorIcon.setIcon(errorIcon);

		// With a null layout, children keep their set bounds, and the 480x80 preferred size is
		// what pack() reserves for this panel.
		jPanelTop.setLayout(null);
		jPanelTop.setPreferredSize(new java.awt.Dimension(480, 80));
		jLabelErrorIcon.setLocation(new java.awt.Point(15, 15));
		jPanelTop.add(jLabelErrorIcon);

		jTextPaneErrorMsg = new JTextPane();
		jTextPaneErrorMsg.setOpaque(false);
		// An alpha of 0 together with setOpaque(false) lets the panel's background show through
		// the message.
		jTextPaneErrorMsg.setBackground(new Color(255, 255, 255, 0));
		jTextPaneErrorMsg.setBorder(null);
		jTextPaneErrorMsg.setEditable(false);

		jScrollPaneErrorMsg = new JScrollPane(jTextPaneErrorMsg);
		jScrollPaneErrorMsg.setBorder(null);
		// 392x51 at (78,29) spans x 78 to 470, right of the 48-wide icon at x 15 and inside the
		// 480-wide panel.
		jScrollPaneErrorMsg.setSize(new java.awt.Dimension(392, 51));
		jScrollPaneErrorMsg.setLocation(new java.awt.Point(78, 29));
		jScrollPaneErrorMsg.setBackground(null);

		jPanelTop.add(jScrollPaneErrorMsg);

		jPanelBottom = new JPanel();
		jPanelBottom.setSize(new java.awt.Dimension(420, 300));

		jTextPaneDetails = new JTextPane();
		// Details are rendered as HTML markup.
		jTextPaneDetails.setContentType("text/html");

		jScrollPaneDetails = new JScrollPane(jTextPaneDetails);
		jScrollPaneDetails.setPreferredSize(new java.awt.Dimension(470, 300));

		jPanelBottom.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		jPanelBottom.add(jScrollPaneDetails);

		jPanelCenter = new JPanel();

		jButtonClose = new JButton();

		jPanelCenter.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 10));

		jButtonClose.setText("OK");
		jButtonClose.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		jPanelCenter.add(jButtonClose);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(jPanelTop, BorderLayout.NORTH);
		getContentPane().add(jPanelBottom, BorderLayout.SOUTH);
		getContentPane().add(jPanelCenter, BorderLayout.EAST);
		
		jButtonShowHideDetails = new JButton();
		jButtonShowHideDetails.setText(SHOW_DETAILS_TEXT);
		jButtonShowHideDetails.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent evt) {
				
				showHideExceptionDetails();
			}
		});
		jPanelCenter.add(jButtonShowHideDetails);
		
		jTextPaneErrorMsg.setText(errorMessage);
		// Details start hidden. Without details the toggle button is hidden too, which leaves only
		// OK.
		jPanelBottom.setVisible(false);
		if (errorDetails == null) {
			jButtonShowHideDetails.setVisible(false);
		} else {
			jTextPaneDetails.setText(errorDetails);
			jTextPaneDetails.setEditable(false);
		}
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setModal(true);
		// pack() runs after the bottom panel is hidden, so the first size leaves out the 300-high
		// details area.
		pack();
		// Centering uses the packed size, so it must come after pack().
		centerDialogOnTheScreen();
	}
	
	/**
	 * Show error.
	 *
	 * @param errorMessage the error message
	 * @param errorDetails the error details
	 */
	public static void showError(String errorMessage, String errorDetails)
	{
		// The dialog is modal, so setVisible blocks until it is closed.
		ErrorDialog errorDialog=new ErrorDialog(errorMessage,errorDetails);
		
		errorDialog.setVisible(true);
	}	
	
	/**
	 * Show error.
	 *
	 * @param errorMessage the error message
	 */
	public static void showError(String errorMessage)
	{
		showError(errorMessage, null);
	}
	
	/**
	 * Center dialog on the screen.
	 */
	private void centerDialogOnTheScreen() {
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();
		java.awt.Dimension dialogSize = getSize();
		// For example, a 1920x1080 screen and a 500x120 dialog give a location of (710, 480).
		int centerPosX = (int) ((screenSize.width - dialogSize.width) / 2);
		int centerPosY = (int) ((screenSize.height - dialogSize.height) / 2);
		this.setLocation(centerPosX, centerPosY);
	}
	
	/**
	 * Show hide exception details.
	 */
	private void showHideExceptionDetails(){
		
		if(jPanelBottom.isVisible())
		{
			jButtonShowHideDetails.setText(SHOW_DETAILS_TEXT);
			jPanelBottom.setVisible(false);
			// pack() shrinks the dialog without re-centering it, so the top-left corner stays
			// where it was.
			pack();
		}else {
			jButtonShowHideDetails.setText(HIDE_DETAILS_TEXT);
			jPanelBottom.setVisible(true);
			// pack() grows the dialog by the details panel downward from the current location.
			pack();
		}
		
	}
	
	/**
	 * Hide and dispose dialog.
	 */
	public void hideAndDisposeDialog(){
		
		setVisible(false);
		dispose();
		
	}
	
}
