/*
 * Runs a particle swarm for a Systeme held entirely in static fields, so only one swarm exists at
 * a time. init builds nb_particles particles of the configured kind and resets the global best.
 * Each call to iterate advances every particle and copies any personal best that beats the global
 * value. use parses a file and runs once, while experiment and the jeu_de_parametre methods repeat
 * restarted runs on the current Systeme and average the satisfy counts.
 */
package bso;

import java.io.File;
import java.util.LinkedList;

public class Environment {
	private static Configuration config = Configuration.Intelligent;
	public enum Configuration {
        Randome,Intelligent,Hybrid
    }
	private static float ratio= 0.7f;
	/**dimension du probleme **/
	private static int Vmax = 75;
	private static float w = 0.7f;
	private static float c1 = 1.5f;
	private static float c2 = 0.3f;
	private static int nb_particles = 200;
	private static int nb_iterations = 1000;
	private static int iteration = 0;
	private static Interpretation Gbest =new Interpretation();
	private static int Gbest_value = 0;
	private static Systeme S ;
	private static LinkedList<Particle> particles ;
	private static LinkedList<Integer> util_list;
	
	public static int getVmax() {
		return Vmax;
	}

	public static void setVmax(int vmax) {
		Vmax = vmax;
	}

	public static Interpretation getGbest() {
		return Gbest;
	}
	public static void setGbest(Interpretation gbest) {
		Gbest = gbest.clone();
	}
	public static float getW() {
		return w;
	}
	public static void setW(float w) {
	}
	public static float getC1() {
		return c1;
	}
	public static void setC1(float c1) {
	}
	public static float getC2() {
		return c2;
	}
	public static void setC2(float c2) {
	}
	
	public static float sigmoid(int a) {
		// Logistic function 1/(1+e^-a): a = 0 gives 0.5, and large positive a approaches 1.
		return (float) (1/(1+Math.pow(Math.E, -1 * a )));
	}
	/**
	 * Resets the swarm and the global best with its value.
	 */
	public static void init( Systeme SS ) {
		S = SS ;
		iteration = 0;
		Gbest =new Interpretation();
		Gbest_value = 0;
		util_list = new LinkedList<Integer>();
		for (int i = 0; i < getVmax(); i++) {
			util_list.add(i);
		}
		particles = new LinkedList<Particle>();
		switch (config) {
        case Randome: for (int i= 0; i < nb_particles ; i++ ){
			particles.add(new Random_particle(0,S));
        	}
        break;
        case Intelligent: for (int i= 0; i < nb_particles ; i++ ){
			particles.add(new Intelligent_particle(S));
		}
        break;
        case Hybrid: int i =0;
        // Every index below nb_particles*ratio gets an intelligent particle. With 200 particles
        // and ratio 0.7 that is 140 intelligent and 60 random particles.
        while( i < nb_particles*ratio  ){
        	particles.add(new Intelligent_particle(S));
        	i++;
        }
        while (i < nb_particles  ) {
        particles.add(new Random_particle(0,S));
        i++;
        }
        break;
        default:
            break;
			}
		
	}
	
	public static void iterate() {
		for (Particle p : particles) {
			p.iterate();
			// The strict comparison keeps the earliest particle on ties, and Gbest holds a clone
			// of the winning personal best.
			if(p.getPbest_eval()>Gbest_value)
				{ Gbest_value = p.Pbest_eval;
				Gbest = p.getPbest().clone();}
		}
		
	}
	
	public static int use(float cc1,float cc2, float ww, int nnb_iterations, int nnb_particles, File fichier) throws Exception {
		Parser p = new Parser(fichier);
		Systeme S2 = new Systeme(p.parse_from_txt());
		c1 = cc1;
		c2 = cc2;
		w = ww;
		nb_particles = nnb_particles;
		nb_iterations =nnb_iterations;
		init(S2);
		run();
		return(Gbest_value);
	}
	public static LinkedList<Float> jeu_de_parametre_w(){
		LinkedList<Float> resultats = new LinkedList<Float>();
		// Tries w = 0, 0.2, 0.4, 0.6 and 0.8, each averaged over 50 runs. S must already be set,
		// for example by use or setS.
		w=0;
		for (int i = 0 ; i<5; i++) {
			init(S);
		resultats.add(experiment(50));
		w+=0.2;
		}
		return (resultats);
		
	}
	public static LinkedList<Float> jeu_de_parametre_c(){
		LinkedList<Float> resultats = new LinkedList<Float>();
		// Moves c1 down and c2 up by 0.2 over 12 runs, so their sum stays 2.
		c1=2f;
		c2=0f;
		for (int i = 0 ; i<=11; i++) {
			init(S);
		resultats.add(experiment(50));
		c2+=0.2;
		c1-=0.2;
		}
		return (resultats);
		
	}
	public static float experiment(int iterations) {
		float mean = 0;
		for (int i = 0; i < iterations ; i++) {
			init(S);
			run_consecutive();
			System.out.println(S.satisfy(Gbest));
			// Adds each run's count divided by iterations, so the total is the mean. With 50 runs,
			// a count of 300 adds 6.
			mean += (float) S.satisfy(Gbest)/iterations;
		}
		return(mean);	
	}
	public static void run() {
		for (int i = 0 ; i < nb_iterations; i++) {
		iterate();
		iteration++;
		
		}
		
	}
	public static void run_consecutive() {
		
		for (int i = 0 ; i < nb_iterations/2; i++) {
			iterate();
			iteration++;
			
		}
		// Carries the global best across a full restart. init clears Gbest and the counter, so the
		// saved reference is put back and its value recomputed. With nb_iterations = 1001 the two
		// halves are 500 and 501 iterations.
		Interpretation buffer = Gbest;
		init(S);
		Gbest = buffer;
		Gbest_value = S.satisfy(Gbest);
		for (int i = nb_iterations/2 ; i < nb_iterations; i++) {
			iterate();
			iteration++;
			
		}
	}
	public static int hamming_distance (Interpretation a, Interpretation b) {
		int hamming = 0;
		// Counts over the length of a only, so b must be at least as long.
		for (int i = 0; i < a.getSolution().size(); i++) {
			if (a.getSolution().get(i) !=b.getSolution().get(i)) hamming ++;			
		}
		return (hamming);
	}
	public static int treshold (int a, int b) {
		if (a>b) a = b;
		return(a);
	}
	public static int getNb_particles() {
		return nb_particles;
	}
	public static void setNb_particles(int nb_particles) {
		Environment.nb_particles = nb_particles;
	}
	public static int getNb_iterations() {
		return nb_iterations;
	}
	public static void setNb_iterations(int nb_iterations) {
		Environment.nb_iterations = nb_iterations;
	}


	public static Systeme getS() {
		return S;
	}

	public static void setS(Systeme s) {
		S = s;
	}

	public static LinkedList<Particle> getParticles() {
		return particles;
	}

	public static void setParticles(LinkedList<Particle> particles) {
		Environment.particles = particles;
	}

	public static LinkedList<Integer> getUtil_list() {
		return util_list;
	}

	public static void setUtil_list(LinkedList<Integer> util_list) {
		Environment.util_list = util_list;
	}

	public static Configuration getConfig() {
		return config;
	}

	public static void setConfig(Configuration config) {
		Environment.config = config;
	}

	public static float getRatio() {
		return ratio;
	}

	public static void setRatio(float ratio) {
		Environment.ratio = ratio;
	}

	public static int getIteration() {
		return iteration;
	}

	public static int getGbest_value() {
		return Gbest_value;
	}

	public static void setGbest_value(int gbest_value) {
		Gbest_value = gbest_value;
	}

	public static void setIteration(int iteration) {
		Environment.iteration = iteration;
	}
	
	
	

}
