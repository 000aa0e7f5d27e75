package gameengine.jvhe.unifyplatform;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.unifyplatform.ndk.NDKGraphics;

import java.util.Stack;

import toolset.java.math.geometry.shape.UPPoint;

/**
 * Base canvas with a state stack per property; subclasses push and pop these in pairs to save and
 * restore state.
 */
public abstract class UPGraphics {
        public static final int HCENTER = 1;
        public static final int VCENTER = 2;
        public static final int LEFT = 4;
        public static final int RIGHT = 8;
        public static final int TOP = 16;
        public static final int BOTTOM = 32;
        public static final int TRANS_NONE = 0;
        /**
         * Transform codes are fixed integers passed through to the renderer and must not be
         * renumbered.
         */
        public static final int TRANS_ROT90 = 5;
        public static final int TRANS_ROT180 = 3;
        public static final int TRANS_ROT270 = 6;
        public static final int TRANS_MIRROR = 2;
        public static final int TRANS_MIRROR_ROT180 = 1;
        public static final int TRANS_MIRROR_ROT90 = 7;
        public static final int TRANS_MIRROR_ROT270 = 4;
        //平移x坐标记录
        protected float translate_x_=0;
        //平移y坐标记录
        protected float translate_y_=0;
        //X方向按、比例记录
        protected float xScale=1.0f;
        //Y方向比例记录
        protected float yScale=1.0f;
        
        //X方向缩放增量
        protected float m_xScale_increase;
        //Y方向缩放增量
        protected float m_yScale_increase;
        //颜色通道值记录
        protected int m_red = 255, m_green = 255, m_blue = 255;
        //透明度记录
        protected int m_Alpha = 255;
        
        //旋转角度
        protected float angle;
        //裁剪区域左上角坐标
        protected float clipX;
        protected float clipY;
        //裁剪区域的宽与高
        protected float clipW;
        protected float clipH;
        
        protected Stack<Float> translate_x_stack_=new Stack<Float>();
        protected Stack<Float> translate_y_stack_=new Stack<Float>();
        protected Stack<Float> scale_x_stack_=new Stack<Float>();
        protected Stack<Float> scale_y_stack_=new Stack<Float>();
        protected Stack<Integer> alphaStack=new Stack<Integer>();
        protected Stack<Float> angleStack=new Stack<Float>();
        protected Stack<Float> clipXStack=new Stack<Float>();
        protected Stack<Float> clipYStack=new Stack<Float>();
        protected Stack<Float> clipWStack=new Stack<Float>();
        protected Stack<Float> clipHStack=new Stack<Float>();
    public static UPGraphics create(){
        return new NDKGraphics();
    }
    
        /**
         * 得到X方向的比例
     * @return
     */
    public float getxScale(){
            return xScale;
        }
        
    /**
     * 得到Y方向的比例
     * @return
     */
        public float getyScale(){
            return yScale;
        }
        
    /**
     * 得到x坐标平移量
     * @return
     */
        public float translate_x(){
            return translate_x_;
        }
        
    /**
     * 得到Y坐标平移量
     * @return
     */
        public float translate_y() {
            return translate_y_;
        }
        
        /**
            * Sets the color for subsequent drawing operations.
            * @param color    the color to set for subsequent drawing operations
        */
        public abstract void setColor( int color );
        
        /**
            * Sets the color for subsequent drawing operations.
            * @param r    the 8-bit red component of the color
            * @param g    the 8-bit green component of the color
            * @param b    the 8-bit blue component of the color
        */
        public abstract void setColor(int r, int g, int b);
        
        /**
            * Sets the font of the view.
         * @param font    font object that contains the characteristics of the
         *            desired font
            */
        public abstract void setFont( UPFont font );
        
        /**
            * Sets透明度.
         * @param alpha    透明度，越小透明度越高
            */
        public abstract void setAlpha( int alpha );
        
        /**
            * 设置旋转角度
         * @param angle
            */
        public abstract void setAngle(float angle);
        
        /**
            * 裁剪画布的方法,只能绘制裁剪区域的内容
         * @param x，y裁剪区域坐上角坐标，w,h裁剪区域的宽,高
         */
        public abstract void clipRect(float x, float y, float w, float h);
        
        /**
         * 将裁剪区域设置为整个画布大小
         */
        public void fullScreenClip(){
            // Clip is reset from the director's screen size, which must exist when this is called.
            clipX=0;
            clipY=0;
            clipW=GEDirector.getInstance().getScreenWidth();
            clipH=GEDirector.getInstance().getScreenHeight();
        }
        
        /**
            * 保存画布状态
            */
        public abstract void push();
        
        /**
            * 弹出画布暂存的状态
            */
        public abstract void pop();
        
        /**
         * Shifts the origin of this graphics context to (x, y).
         *
         * @param    x   the x offset for translation
         * @param    y    the y offset for translation 
         */
        public abstract void translate2D(float x, float y);
        
        /**
         * 设置X方向的缩放
         * @param scaleX
         */
        
        public abstract void setXScale(float scaleX);
        /**
         * 设置Y方向的缩放
         * @param scaleY
         */
        public abstract void setYScale(float scaleY);
        
        /**
            * 设置缩放
         * @param scale
            */
        public abstract void setScale(float scale);
        
        /**
            * Draws the outline of the circle using the current color.
         * @param x    the <em>x</em> coordinate of the circle to be drawn.
            * @param y    the <em>y</em> coordinate of the circle to be drawn.
            * @param width    the width of the circle to be drawn
         */
        public abstract void drawCircle(float x, float y, float width);
        
        /**
         * Draws the outline of the circle using the current color.
         * @param alpha 透明度
         * @param x    the <em>x</em> coordinate of the circle to be drawn.
            * @param y    the <em>y</em> coordinate of the circle to be drawn.
         * @param width    the width of the circle to be drawn
         * 
         * */ 
        public abstract void drawCircle(int alpha,float x,float y,float width);

        public abstract void fillAlphaCircle(int alpha,int color,float centreX,float centreY,float radius);

        /**
            * Fills a circle.
         * @param x    the <em>x</em> coordinate of the circle to be filled.
            * @param y    the <em>y</em> coordinate of the circle to be filled.
         * @param radius    the radius of the circle
         */
        public abstract void fillCircle(float x,float y,float radius);
        
        /**
         * Draws the outline of an circular or elliptical arc covering the specified
         * rectangle, using the current color and stroke style.
         * 
         * @param x    the <em>x</em> coordinate of the upper-left corner of the
         * 	                 arc to be drawn.
         * @param y    the <em>y</em> coordinate of the upper-left corner of the 
         *                     arc to be drawn.
            * @param w    the width of the arc to be drawn.
            * @param h    the height of the arc to be drawn.
         * @param startAngle    the beginning angle.
            * @param arcAngle      the angular extent of the arc, relative to the 
         *                     start angle.
            */
        public abstract void drawArc(float x, float y, float w, float h, float startAngle, float arcAngle);
        
        /**
         * Fills a circle with the specified color.
         */
        public abstract void fillCircle(int color,float x,float y,float radius);
        
        /**
            * Draws a line between the coordinates (x1,y1) and (x2,y2).
         * @param x1    the first point's <i>x</i> coordinate.
            * @param y1    the first point's <i>y</i> coordinate.
            * @param x2    the second point's <i>x</i> coordinate.
            * @param y2    the second point's <i>y</i> coordinate.
            */
        public abstract void drawLine( float x1, float y1, float x2, float y2 );
  /**
   * Draws a line between the coordinates (x1,y1) and (x2,y2).
   * @param x1    the first point's <i>x</i> coordinate.
   * @param y1    the first point's <i>y</i> coordinate.
   * @param x2    the second point's <i>x</i> coordinate.
   * @param y2    the second point's <i>y</i> coordinate.
   *     @param alpha  alpha透明？
   */
  public abstract void drawLine(int alpha, float x1, float y1, float x2, float y2 );        


  public abstract void DrawPoint(float x,float y);
  public abstract void DrawPoint(UPPoint point);
        /**
         * Draws the outline of the specified rectangle.
            *
            * @param x    the <em>x</em> coordinate of the upperleft corner of the rectangle.
            * @param y    the <em>y</em> coordinate of the upperleft corner of the rectangle.
            * @param width    the width of the rectangle.
            * @param height    the height of the rectangle.
            */
        public abstract void drawRect(float x,float y,float width,float height);
        
        //alpha透明度
        public abstract void drawRect(int alpha, float x,float y,float width,float height);
        
        /**
            * Draws an outlined round-cornered rectangle using this graphics context's
         * current color. The left and right edges of the rectangle
         * are at <code>x</code> and <code>x&nbsp;+&nbsp;width</code>, 
         * respectively. The top and bottom edges of the rectangle are at 
         * <code>y</code> and <code>y&nbsp;+&nbsp;height</code>.
            *
         * @param x    the <em>x</em> coordinate of the upper-left corner of the rectangle to be drawn.
            * @param y    the <em>y</em> coordinate of the upper-left corner of the rectangle to be drawn.
            * @param width    the width of the rectangle to be drawn.
         * @param height    the height of the rectangle to be drawn.
         * @param arcWidth    the horizontal diameter of the arc at the four corners.
         * @param arcHeight    the vertical diameter of the arc at the four corners.
         *  */
        public abstract void drawRoundRect(float x,float y,float width,float height,float arcWidth,float arcHeight);
        
        //alpha透明度
        public abstract void drawRoundRect(int alpha,float x,float y,float width,float height,float arcWidth,float arcHeight);
        
        /**
            * Fills the specified rectangle.
         * @param x    the <em>x</em> coordinate of the upper-left corner of the rectangle
         *         to be filled.
            * @param y    the <em>y</em> coordinate of the upper-left corner of the rectangle
         *        to be filled.
            * @param w    the width of the rectangle to be filled.
            * @param h    the height of the rectangle to be filled.
            */
        public abstract void fillRect(float x, float y, float w, float h);
        //alpha透明度
        public abstract void fillRect(int alpha, float x, float y, float width, float height);

        public abstract void fillAlphaRect(int alpha,int color,float x, float y, float width, float height);

        public abstract void fillRect(int color,float x,float y,float width,float height, int a, float scale_x, float scale_y);
        
        /**
            * Draws an filled round-cornered rectangle using this graphics context's
         * current color. The left and right edges of the rectangle
         * are at <code>x</code> and <code>x&nbsp;+&nbsp;width</code>, 
         * respectively. The top and bottom edges of the rectangle are at 
         * <code>y</code> and <code>y&nbsp;+&nbsp;height</code>.
            * @param x    the <em>x</em> coordinate of the upper-left corner of the rectangle to be filled.
            * @param y    the <em>y</em> coordinate of the upper-left corner of the rectangle to be filled.
            * @param width    the width of the rectangle to be filled.
         * @param height    the height of the rectangle to be filled.
         * @param arcWidth    the horizontal diameter of the arc at the four corners.
         * @param arcHeight    the vertical diameter of the arc at the four corners.
         *  */
        public abstract void fillRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight);
        
        //alpha 透明度
        public abstract void fillRoundRect(int alpha, float x, float y, float width, float height, float arcWidth, float arcHeight);
        
        /**
         * Draws an image at the specified location.
         * If the image has transparent or semi-transparent pixels, they will be composited against the pixels at the destination.
            *@param image    the source image
            * @param x    the <em>x</em> coordinate of the image.
            * @param y    the <em>y</em> coordinate of the image.
            * @param anchor    the anchor point of the image
         * */
        public abstract void drawImage(UPImage image, float x, float y , int anchor);
        
        /**
            * 绘制图像到屏幕的(x,y)坐标
         * @param image    the image 
         * @param x    the <em>x</em> coordinate of the image.
         * @param y    the <em>y</em> coordinate of the image. 
         * 
          */   
        public abstract void drawImage(UPImage image, float x, float y , int anchor,int width,int height);
        
        /**
         * Draws the string, with the specified color.
         * @param str    the string to be drawn.
         * @param color    the color of the string.
         * @param x    the  x-coordinate.
         * @param y    the  y-coordinate.
         * 
         */
        public abstract void drawString( String str, int color, float x, float y, int anchor);
        
        /**
         * Only records the clip values; subclasses decide whether and how they are applied.
         */
        public void setClip(float x,float y,float width,float height){
            clipX=x;
            clipY=y;
            clipW=width;
            clipH=height;
        }
        /**
         * Draws the specified region from the specified sources image to a location 
         * on the canvas.
         * <p>The "anchor point" of the region is (x_src,y_src).
         */
        public abstract void drawRegion(UPImage src,int x_src,
                int y_src, int width, int height,
                int transform, int x_dest,
                int y_dest, int anchor); 
        
        /**
         * Draws a region of an image. 
         * If the image has transparent or semi-transparent pixels, they will be composited against the pixels at the destination.
            *@param image    the source image
            * @param srcX    the <em>x</em> coordinate of the region in the image.
            * @param srcY    the <em>y</em> coordinate of the region in the image.
         * */
        public abstract void drawImage(UPImage image, int srcX, int srcY, int width, int height, boolean isFlipX, boolean isFlipY, float destX, float destY, float angle, float centerX, float centerY);
        
        /**
         * Draws an image starting at the specified location. 
         * If the image has transparent or semi-transparent pixels, they will be composited against the pixels at the destination.
            *@param image    the source image
            * @param x    the <em>x</em> coordinate of the image.
            * @param y    the <em>y</em> coordinate of the image.
         * */
    public void drawImage(UPImage image, float x, float y, int width, int height, float[] coordinates, float[] vertices, int anchor)
    {
    }
        
        /**
         * Draws an image starting at the specified location. 
         * If the image has transparent or semi-transparent pixels, they will be composited against the pixels at the destination.
            *@param image    the source image
            * @param srcX X laber
            * @param srcY Y laber
            * @param width clip width
            * @param height clip height
         * */
    public void drawImage(UPImage image, int srcX, int srcY, int width, int height, float destX, float destY, int anchor)
    {
    }
    
    public void drawImage(UPImage image, int srcX, int srcY, int width, int height,
            float firstAngle,
            float screenX, float screenY, //参考点
            boolean isFlipXByScreen, boolean isFlipYByScreen,
            float angle,
            float clipCenterX, float clipCenterY, //原图中心点
            boolean isFlipX, boolean isFlipY)
    {
          
    }
    
    public void drawImage(UPImage image, int srcX, int srcY, int width, int height,
            float[] coordinates, float[] vertices,
            float firstAngle,
            float screenX, float screenY, //参考点
            boolean isFlipXByScreen, boolean isFlipYByScreen,
            float angle,
            float clipCenterX, float clipCenterY, //原图中心点
            boolean isFlipX, boolean isFlipY)
    {
              
    }
    
    /**
     * Draws a non-negative integer from a strip of ten equal-width digit glyphs, 0 to 9 left to
     * right. Each glyph is width/10 pixels wide with disX pixels between digits.
     */
    public void drawImageNumber(UPImage src,int score,int x,int y,int disX){
      String buff= Integer.toString(score);
      int w=src.getWidth()/10;
      for(int i=0;i<buff.length();i++ ){
          // A negative score puts '-' here, giving a negative glyph index.
          int num=buff.charAt(i)-'0';
          // With a 200-pixel strip, w=20, so digit 7 is cut from x=140 and the i-th digit is drawn
          // at x+(20+disX)*i.
          drawRegion(src,num*w,0,w,src.getHeight(),TRANS_NONE,x+(w+disX)*i,y,TOP|LEFT);
      }
    }
    
    /**
     * Same as above, but the caller gives the glyph size instead of deriving it from the image
     * width.
     */
    public void drawImageNumber(UPImage src,int score,int x,int y,int numW,int numH,int disX){
      String buff= Integer.toString(score);                             
      for(int i=0;i<buff.length();i++ ){
          int num=buff.charAt(i)-'0';
          drawRegion(src,num*numW,0,numW,numH,TRANS_NONE,x+(numW+disX)*i,y,TOP|LEFT);
      }
    }
    
    public float[] rotatePoint(float angle,float roateX,float roateY,float srcX,float srcY)
    {
          return null;
    }
    
    public abstract float[] rotatePoint(float angle, float centerXByScreen, float centerYByScreen);
    
    /**
     * Returns the length of the first line to cut, counting a trailing newline. Returns 0 when the
     * whole rest of the text fits.
     */
    private int changLine(String bltString,UPFont font, int len)
    {
          int wd = 0;
          int i;
          for( i = 0; i < bltString.length(); i++) {
                char ch = bltString.charAt(i);
                if( ch == '\n' ){
                      // Includes the newline in the count so the caller can drop it and continue
                      // after it.
                      return i+1;
                }
                wd += font.charWidth(ch);
                if(wd > len){
                  // Breaks before the character that overflows. If even the first character is too
                  // wide this returns 0, and the rest is drawn on one line.
                  return i;
                }
          }
          return 0; //无需要换
    }
    
    /**
     * Draws wrapped text one line at a time, moving down heightDis per line until changLine
     * reports that the rest fits.
     */
    public void drawString( String str, UPFont font, int color, float offsetX, float offsetY, int lineWidth, int heightDis, int align )
    {
          while(true){
                int nPos = changLine( str,font, lineWidth);
                if(nPos == 0){//End
                    this.drawString(str, color, offsetX, offsetY, align);
                    break;
                }else{
                  String subStrTemp;
                  // A newline break is cut out of the drawn text, but skipped in the remaining
                  // text by the substring below.
                  if(str.charAt(nPos - 1) == '\n'){
                        subStrTemp = str.substring(0, nPos - 1);
                  }else{
                        subStrTemp = str.substring(0,nPos);
                  }
                  this.drawString(subStrTemp, color, offsetX, offsetY, align);
                  str = str.substring(nPos , str.length());
                  offsetY += heightDis;
                }
          }
    }
}
