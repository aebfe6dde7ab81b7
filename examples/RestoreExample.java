/*
 * Opens a window showing an ImagePanel loaded from the path given as the first argument, with a
 * button bar below it. The Restore and Renew buttons call the panel's restore and renewImage. An
 * optional second argument is parsed as an integer and passed to setThickness before the window is
 * built.
 */
import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import view.ImagePanel;

/**
 * java -cp target/classes examples/RestoreExample.java picture.png [thickness]
 * Drag the mouse over the picture to erase, then press Restore or Renew.
 */
public class RestoreExample {
    public static void main(String[] args) {
        ImagePanel panel = new ImagePanel(args[0]);
        // Integer.parseInt throws NumberFormatException when the second argument is not a whole
        // number.
        if (args.length > 1)
            panel.setThickness(Integer.parseInt(args[1]));
        JButton restore = new JButton("Restore");
        restore.addActionListener(e -> panel.restore());
        JButton renew = new JButton("Renew");
        renew.addActionListener(e -> panel.renewImage());
        JPanel buttons = new JPanel();
        buttons.add(restore);
        buttons.add(renew);
        JFrame frame = new JFrame("ImagePanel");
        frame.add(panel, BorderLayout.CENTER);
        frame.add(buttons, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack sizes the frame from the preferred sizes of the panel and the button bar.
        frame.pack();
        frame.setVisible(true);
    }
}
