import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
  *<p>MIDlet der LaserShow. Zeigt den LaserCanvas an und treibt ihn über einen Timer an.
  *Mit der "#"-Taste wird die Anwendung beendet.
  */
public class Lasershow extends MIDlet
{
    private Display display;
    private LaserCanvas canvas;
    private Timer timer; // Ist java.util.Timer
    private FrameTask frameTask;
    
    public Lasershow()
    {
        display = Display.getDisplay(this);
        // The canvas keeps this MIDlet so the # key can call exit.
        canvas = new LaserCanvas(this);
    }
    
    public void startApp()
    {
        display.setCurrent(canvas);
        
        /* Einen Timer anlegen, der die Frames auslöst */
        timer = new Timer();
        
        //Parameter: sofort starten, alle 20 ms wiederholen
        frameTask = new FrameTask(canvas);
        // Delay 0 and period 20 ms, so nextFrame runs about 50 times a second.
        timer.schedule(frameTask, 0, 20);
    }
    
    public void pauseApp()
    {
        // startApp legt beim Fortsetzen einen neuen Timer an
        timer.cancel();
    }
    
    public void destroyApp(boolean argUnconditional)
    {
        // Vor dem ersten startApp gibt es noch keinen Timer
        if(timer != null) {timer.cancel();}
    }
    
    public void exit()
    {
        destroyApp(true);
        // notifyDestroyed does not call destroyApp itself, so destroyApp is called first.
        notifyDestroyed();
    }
}
