import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.ui.CommandUI;

/**
 * Startet die Suite in MicroEmulator, wie das Telefon sie startet, und prüft die Show und ihr Ende.
 */
public class LasershowTest
{
    private interface Condition
    {
        boolean holds();
    }
    
    private static void waitFor(Condition argCondition) throws InterruptedException
    {
        for(int i = 0; i < 500 && !argCondition.holds(); i++)
        {
            Thread.sleep(20);
        }
        assertTrue(argCondition.holds());
    }
    
    private static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }
    
    private static boolean showRunning()
    {
        return MIDletBridge.getCurrentMIDlet() instanceof Lasershow && display() != null && display().getCurrent() instanceof LaserCanvas;
    }
    
    /** Startet die Suite und gibt den angezeigten Canvas zurück. */
    private static LaserCanvas startSuite() throws InterruptedException
    {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Lasershow"});
        waitFor(new Condition() {public boolean holds() {return showRunning();}});
        return (LaserCanvas) display().getCurrent();
    }
    
    /** Wartet, bis der Host wieder seinen Launcher statt der Suite zeigt. */
    private static void waitUntilEnded() throws InterruptedException
    {
        waitFor(new Condition() {public boolean holds() {return !(MIDletBridge.getCurrentMIDlet() instanceof Lasershow);}});
    }
    
    @Test
    public void showPaintsLaserOnBlackAfterSplash() throws Exception
    {
        final LaserCanvas canvas = startSuite();
        waitFor(new Condition() {public boolean holds() {return canvas.splashTimer == 150;}});
        int timeline = canvas.timeline;
        Thread.sleep(200);
        assertTrue(canvas.timeline > timeline);
        
        int width = canvas.getWidth();
        int[] pixels = new int[width * 208];
        DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getRGB(pixels, 0, width, 0, 0, width, 208);
        int black = 0, coloured = 0;
        for(int i = 0; i < pixels.length; i++)
        {
            int rgb = pixels[i] & 0xFFFFFF;
            // Laserfarben liegen je Kanal unter 255, Weiß bliebe nur von Splash oder Hinweis
            assertTrue(rgb != 0xFFFFFF);
            if(rgb == 0) {black++;} else {coloured++;}
        }
        assertTrue(coloured > 0);
        assertTrue(black > coloured);
        
        // Pause hält die Frames an, Fortsetzen treibt sie wieder mit nur einem Timer an
        MIDletBridge.getMIDletAccess().pauseApp();
        Thread.sleep(50);
        timeline = canvas.timeline;
        Thread.sleep(200);
        assertEquals(timeline, canvas.timeline);
        MIDletBridge.getMIDletAccess().startApp();
        Thread.sleep(500);
        assertTrue(canvas.timeline > timeline && canvas.timeline < timeline + 40);
        display().keyPressed(Canvas.KEY_POUND);
    }
    
    @Test
    public void poundEndsTheShowOtherKeysDoNot() throws InterruptedException
    {
        startSuite();
        display().keyPressed(Canvas.KEY_NUM5);
        Thread.sleep(100);
        assertTrue(showRunning());
        
        display().keyPressed(Canvas.KEY_POUND);
        waitUntilEnded();
    }
    
    @Test
    public void backCommandEndsTheShow() throws InterruptedException
    {
        LaserCanvas canvas = startSuite();
        // Die Befehle, die der Host für den Canvas kennt
        Vector commands = display().getCurrentUI().getCommandsUI();
        Command back = null;
        for(int i = 0; i < commands.size(); i++)
        {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if(command.getCommandType() == Command.BACK) {back = command;}
        }
        assertNotNull(back);
        
        display().commandAction(back, canvas);
        waitUntilEnded();
    }
    
    @Test
    public void beamStepsToItsTargetAndBlacksOutTheFourthLastBeam() throws InterruptedException
    {
        startSuite();
        Image image = Image.createImage(100, 100);
        Graphics g = image.getGraphics();
        // Start unten links, Ende bei (39, 19) auf dem Weg nach (43, 21)
        LaserShape shape = new LaserShape(100, 100, 10, 90, 39, 19, 43, 21);
        int[] colours = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0x00FFFF};
        // y kommt zuerst an; das Ziel (80, 10) gilt erst nach der Ankunft in (43, 21), (0, 0) vorher nie
        int[][] passed = {{0, 0}, {0, 0}, {0, 0}, {80, 10}, {0, 0}};
        int[][] ends = {{40, 20}, {41, 21}, {42, 21}, {43, 21}, {44, 20}};
        for(int i = 0; i < 5; i++)
        {
            shape.drawBeam(g, colours[i] >> 16, (colours[i] >> 8) & 0xFF, colours[i] & 0xFF, 0, 100, passed[i][0], passed[i][1]);
            assertEquals(colours[i], pixel(image, ends[i][0], ends[i][1]));
            // Das Ende des ersten Strahls bleibt bis zum fünften Aufruf stehen
            assertEquals(i < 4 ? colours[0] : 0, pixel(image, 40, 20));
        }
        display().keyPressed(Canvas.KEY_POUND);
    }
    
    private static int pixel(Image argImage, int argX, int argY)
    {
        int[] rgb = new int[1];
        argImage.getRGB(rgb, 0, 1, argX, argY, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}
