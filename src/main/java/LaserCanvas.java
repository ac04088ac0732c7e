/*
 * Runs a timed laser show on a full-screen canvas. On each timer tick, nextFrame advances the
 * counters and picks a new random color and beam target, and the following repaint makes paint
 * draw with those values. paint shows a splash image first, then a "Ende mit #" hint, then steps
 * through drawing phases chosen by timeline, and loops back to the start after 3000. Both methods
 * are synchronized on the canvas, so the counters cannot change partway through a paint. The back
 * command and the # key both end the app through the midlet's exit.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LaserCanvas extends Canvas implements CommandListener
{
    private Command backCommand;
    private Lasershow midlet;
    private LaserShape firstShape, secondShape, thirdShape, fourthShape, fifthShape;
    private Image splashImage;
    /**
     * Drawing phases grow their shapes with tick and fading phases with phaseTick, and each phase
     * sets the other counter to 0 so the next phase starts at size 0. splashTimer counts paints up
     * to 150 and stays there.
     */
    public int tick, phaseTick, timeline, colorRed, colorGreen, colorBlue, beamTargetX, beamTargetY, splashTimer;
    private Random random;
    
    /*Bildschirmbreite in Position*/
    public int screenWidth = this.getWidth();
    /**
     * These initializers run before the constructor body, which overwrites both values.
     */
    public int screenHeight = this.getHeight();
    
    /* Ersten Frame schwarz füllen */
    public boolean backgroundPainted = false;

/**
  *Konstruktor
  */
    public LaserCanvas(Lasershow argMidlet)
    {            
        setFullScreenMode(true);
        
        screenWidth = getWidth();
        screenHeight = 208; // feste Zeichenhöhe
        
        // The minimum width keeps screenWidth / 100 at 1 or more, so the beam start points differ
        // and the modulo in nextFrame never divides by zero. For example, width 176 gives 1, so
        // the starts are at x 20, 40, 60, 80 and 100.
        if(screenWidth < 100) {screenWidth = 100;}
        
        //create Shapes
        firstShape = new LaserShape(screenWidth, screenHeight, (screenWidth / 100) * 20 , screenHeight, 20, 20, screenWidth, 150);
        // The arguments are the screen size, a start point on the bottom edge, the initial beam
        // end and the first beam target.
        secondShape = new LaserShape(screenWidth, screenHeight, (screenWidth / 100) * 40, screenHeight, 120, 120, 0, 10);
        thirdShape = new LaserShape(screenWidth, screenHeight, (screenWidth / 100) * 60, screenHeight, 30, 40, 100, 150);
        fourthShape = new LaserShape(screenWidth, screenHeight, (screenWidth / 100) * 80 , screenHeight, 0, 120, 0, screenHeight);
        fifthShape = new LaserShape(screenWidth, screenHeight, (screenWidth / 100) * 100 , screenHeight, 120, 60, 60, 10);
        
        //create random
        random = new Random();
        
        midlet = argMidlet;
        
        // Zurück beendet die Show wie #
        backCommand = new Command("Zurück", Command.BACK, 1);
        addCommand(backCommand);
        setCommandListener(this);
        
        // If loading fails, the stack trace is printed, the constructor carries on, and
        // splashImage stays null.
        try
        {
//Hier das Laden des Bildes
            splashImage = Image.createImage("/Splash.png");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void paint(Graphics g)
    {
        /* Erst Splash, danach die Laser-Phasen entlang der Timeline */
        if(!backgroundPainted)
        {
        	 // The screen is filled black only once. After that, frames are never fully cleared,
        	 // and each beam erases its own old lines.
        	 g.setColor(0, 0, 0);
             g.fillRect(0, 0, screenWidth, screenHeight);
             backgroundPainted = true;
        }
        
        // The splash appears only on the first paint, since the counter rises right after.
        if(splashTimer == 0){g.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT); } // <-- Splash
        // The first paint draws the splash at 0 and moves the count to 1. The paint that reaches
        // 99 shows the hint, the one that reaches 149 clears the screen, and every later paint
        // sits at 150 and runs the phases.
        if(splashTimer < 150){splashTimer++;}
        
        if(splashTimer == 99)
        { // <-- Splash
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, screenWidth, screenHeight);
            
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString("Ende mit #", getWidth() / 2, getHeight() / 2, Graphics.BASELINE|Graphics.HCENTER);
        }
        
        if(splashTimer == 149){
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, screenWidth, screenHeight);
            
            // nextFrame also counted during the splash, so the counters are reset here so that the
            // show starts at timeline 0.
            timeline = tick = phaseTick = 0;
        }
        
        if(splashTimer == 150)
        {
            // The phase bounds are exclusive. On exact values such as 100, 400, 600 or 2000, no
            // phase matches, and that frame draws nothing.
            if(timeline < 100){
                firstShape.drawCircle(g, colorRed, colorGreen, colorBlue, tick);
                firstShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, beamTargetX, beamTargetY);
                phaseTick = 0;}
            // Fading phases redraw the previous shape in black while phaseTick grows from 0, which
            // covers the colored outlines from the earlier phase.
            if(timeline > 100 & timeline < 200)
            {
                firstShape.drawCircle(g, 0, 0, 0, phaseTick);
                firstShape.drawBeam(g, colorRed, colorGreen, colorBlue, phaseTick, 100, beamTargetX, beamTargetY);
                tick = 0;}
            if(timeline > 200 & timeline < 300)
            {
                firstShape.drawSquare(g, colorRed, colorGreen, colorBlue, tick);
                firstShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, beamTargetX, beamTargetY);
                phaseTick = 0;
            }
            
            if(timeline > 300 & timeline < 400)
            {
                firstShape.drawSquare(g, 0, 0, 0, phaseTick);
                firstShape.drawBeam(g, colorRed, colorGreen, colorBlue, phaseTick, 100, beamTargetX, beamTargetY);
                tick = 0;
            }
            if(timeline > 400 & timeline < 600)
            {
                firstShape.drawSemicircle(g, colorRed, colorGreen, colorBlue, tick);
                firstShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, beamTargetX, beamTargetY);
                phaseTick = 0;
            }
            
            // From 601 to 609, the screen is cleared every frame and tick is held at 0, ready for
            // the next phase.
            if(timeline > 600 & timeline < 610)
            {
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                
                tick = 0;
            }
            
            if(timeline > 610 & timeline < 800)
            {
                firstShape.drawRoundedSquare(g, colorRed, colorGreen, colorBlue, tick);
                firstShape.drawSemicircle(g, colorRed, colorGreen, colorBlue, tick);
                
                firstShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, beamTargetX, beamTargetY);
                phaseTick = 0;
            }
            
            if(timeline > 800 & timeline < 1000)
            {
                firstShape.drawRoundedSquare(g, 0, 0, 0, phaseTick);
                
                firstShape.drawBeam(g, colorRed, colorGreen, colorBlue, phaseTick, 100, beamTargetX, beamTargetY);
                tick = 0;
                
            }
            // Every beam gets the fixed target 50, 50, so the beams converge there. drawBeam only
            // adopts a new target once the beam end reaches its current one.
            if(timeline > 1000 & timeline < 1400)
            {
                firstShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, 50, 50);
                secondShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, 50, 50);
                thirdShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, 50, 50);
                fourthShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, 50, 50);
                fifthShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, 50, 50);
                
                phaseTick = 0;
            }
            
            if(timeline > 1400 & timeline < 2000)
            {
                firstShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, beamTargetX, beamTargetY);
                secondShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, beamTargetX, beamTargetY);
                thirdShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, beamTargetX, beamTargetY);
                fourthShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, beamTargetX, beamTargetY);
                fifthShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, beamTargetX, beamTargetY);
                // Only the first 200 frames of this phase also grow a rounded square.
                if(timeline<1600){firstShape.drawRoundedSquare(g, colorRed, colorGreen, colorBlue, phaseTick);}
            }
            
            if(timeline > 2000 & timeline < 3000)
            {
                // Each call passes a fresh random target, but a beam only adopts it after reaching
                // its current target.
                firstShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, Math.abs(random.nextInt() % screenWidth), Math.abs(random.nextInt() % screenHeight));
                secondShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, Math.abs(random.nextInt() % screenWidth), Math.abs(random.nextInt() % screenHeight));
                thirdShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, Math.abs(random.nextInt() % screenWidth), Math.abs(random.nextInt() % screenHeight));
                fourthShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, Math.abs(random.nextInt() % screenWidth), Math.abs(random.nextInt() % screenHeight));
                fifthShape.drawBeam(g, colorRed, colorGreen, colorBlue, tick, 100, Math.abs(random.nextInt() % screenWidth), Math.abs(random.nextInt() % screenHeight));
                
                phaseTick = 0;
            }
            
            // The first frame past 3000 resets all counters and clears the screen, so the show
            // repeats.
            if(timeline > 3000)
            {
                timeline = tick = phaseTick = 0;
                
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, screenWidth, screenHeight);
            }
        }
    }/**-EOF-paint(Graphics)-*/
    
/*------------------------------- PUBLIC -----------------------*/
    public void commandAction(Command c, Displayable s)
    {
        if (c == backCommand)
        {
            /* Statt Menuelist */
            midlet.exit();
        }
    }
    
    /**
     * nextFrame runs once per timer tick, even during the splash. The random values after Math.abs
     * are 0 to 254 for each color channel and 0 to screenWidth - 1 or screenHeight - 1 for the
     * target.
     */
    public synchronized void nextFrame()
    {
        tick++;
        phaseTick++;
        
        timeline++;
        
        colorRed = Math.abs(random.nextInt() % 255);
        colorGreen = Math.abs(random.nextInt() % 255);
        colorBlue = Math.abs(random.nextInt() % 255);
        
        beamTargetX = Math.abs(random.nextInt() % screenWidth);
        beamTargetY = Math.abs(random.nextInt() % screenHeight);
    }
    
    /*Tastaturunterstützung für Sonderfälle */
    public void keyPressed(int keyCode)
    {
        // Only the # key is handled, and every other key is ignored.
        switch(keyCode)
        {
            case KEY_POUND: midlet.exit();
            break;
        }
    }
}/**-EOF-LaserCanvas-*/
