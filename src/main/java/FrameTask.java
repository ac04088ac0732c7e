import java.util.TimerTask;

/**
 * Schaltet den Canvas einen Frame weiter und frischt das Bild auf.
 */
public class FrameTask extends TimerTask
{
    private LaserCanvas canvas;
    
    public FrameTask(LaserCanvas argCanvas)
    {
        canvas = argCanvas;
    }
    
    public final void run()
    {
        // Advances the state before asking for a repaint, so paint sees the new frame values.
        canvas.nextFrame();
        
        // repaint ruft paint auf
        canvas.repaint();
    }
}
