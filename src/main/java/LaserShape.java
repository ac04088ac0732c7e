import javax.microedition.lcdui.Graphics;

/**
 * This is a LaserShape-UIElement. Contains methods for Laser-Effects implementation.
 */
public class LaserShape
{
    private int startX, startY, targetX, targetY, currentX, currentY, screenWidth, screenHeight, historyCount, historyIndex, spanX, spanY;
    private int beamHistory[][];
    
    public LaserShape(int argScreenWidth, int argScreenHeight, int argStartX, int argStartY,  int argCurrentX, int argCurrentY, int argTargetX, int argTargetY)
    {
        screenWidth = argScreenWidth;
        screenHeight = argScreenHeight;
        
        startX = argStartX;
        startY = argStartY;
        
        currentX = argCurrentX;
        currentY = argCurrentY;
        
        targetX = argTargetX;
        targetY = argTargetY;
        
        spanX = Math.abs(targetX - currentX); // positiver Wert für Spanne
        spanY = Math.abs(currentY - targetY); // positiver Wert für Spanne
        
        // Only rows 1 to 4 and columns 1 and 2 are used.
        beamHistory = new int[5][5];
    }
    
    /**
     * Draws a circle outline.
     * The last parameter grows the circle size.
     */
    public void drawCircle(Graphics arg_g, int colorRed, int colorGreen, int colorBlue, int argCircleRadius)
    {
        arg_g.setColor(colorRed, colorGreen, colorBlue);
        // The box starts at half the screen size and grows by 2 per radius step; screenWidth 200,
        // screenHeight 208 and radius 10 give x 90, y 94 and size 30.
        arg_g.drawArc(screenWidth / 2 - argCircleRadius, screenHeight / 2 - argCircleRadius, 10 + (argCircleRadius * 2), 10 + (argCircleRadius * 2), 0, 360);
    }
    
    /**
     * Draws the Laser-Line. Needs the circle to be painted separate.
     */
    public void drawBeam(Graphics arg_g, int colorRed, int colorGreen, int colorBlue, int circleRadius, int precission, int argBeamTargetX, int argBeamTargetY)
    {        
        // Moves the beam end one pixel per call toward the target on each axis; after an increment
        // the second test cannot fire, so it never overshoots.
        if(currentX != targetX)
        {
            if(currentX <= targetX) {currentX++;}
            if(currentX > targetX) {currentX--;}
        }
        
        if(currentY != targetY)
        {
            if(currentY <= targetY) {currentY++;}
            if(currentY > targetY) {currentY--;}
        }
        
        arg_g.setColor(0, 0, 0);
        
        // Redraws the oldest stored beam in black with the same three x offsets, so it covers the
        // pixels drawn four calls earlier; until all slots are filled that line ends at (0,0).
        arg_g.drawLine(startX, startY, beamHistory[historyIndex][1], beamHistory[historyIndex][2]);
        arg_g.drawLine(startX + 1, startY, beamHistory[historyIndex][1] + 1, beamHistory[historyIndex][2]);
        arg_g.drawLine(startX + 2, startY, beamHistory[historyIndex][1] + 2, beamHistory[historyIndex][2]);
        
        arg_g.setColor(colorRed, colorGreen, colorBlue);
        arg_g.drawLine(startX, startY, currentX, currentY);
        arg_g.drawLine(startX + 1, startY, currentX + 1, currentY);
        arg_g.drawLine(startX + 2, startY, currentX + 2, currentY);
        
        // Ringpuffer über die Indizes 1 bis 4: alte Strahlen werden schwarz übermalt
        if(historyCount == 4){historyCount = 0;}
        historyCount++;
        
        beamHistory[historyCount][1] = currentX;
        beamHistory[historyCount][2] = currentY;
        
        // historyIndex points to the slot after the one just written, which holds the oldest of
        // the four stored positions.
        switch(historyCount)
        {
            case 1: historyIndex = 2;
            break;
            case 2: historyIndex = 3;
            break;
            case 3: historyIndex = 4;
            break;
            case 4: historyIndex = 1;
            break;
        }
        
        // A new target is taken only once both axes have arrived, so targets passed on the other
        // calls have no effect.
        if(currentX == targetX & currentY == targetY)
        {
            targetX = argBeamTargetX;
            targetY = argBeamTargetY;
        }
    }
    
    /**
     * Draws a non-filled square.
     * The last parameter grows the square size.
     */
    public void drawSquare(Graphics arg_g, int colorRed, int colorGreen, int colorBlue, int argSize)
    {
        arg_g.setColor(colorRed, colorGreen, colorBlue);
        arg_g.drawRect(screenWidth / 2 - argSize, screenHeight / 2 - argSize, 10 + (argSize * 2), 10 + (argSize * 2));
    }
    
    public void drawRoundedSquare(Graphics arg_g, int colorRed, int colorGreen, int colorBlue, int argSize)
    {
        arg_g.setColor(colorRed, colorGreen, colorBlue);
        arg_g.drawRoundRect(screenWidth / 2 - argSize, screenHeight / 2 - argSize, 10 + (argSize * 2), 10 + (argSize * 2), argSize, argSize * 3);
    }
    
    public void drawSemicircle(Graphics arg_g, int colorRed, int colorGreen, int colorBlue, int argSize)
    {
        arg_g.setColor(colorRed, colorGreen, colorBlue);
        // The sweep is twice argSize in degrees, so argSize 45 draws a 90 degree arc.
        arg_g.drawArc(screenWidth / 2 - argSize, screenHeight - argSize, argSize * 2, argSize, 0, argSize * 2);
    }

}
